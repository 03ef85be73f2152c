/*
 * Supplies an AidRetriever by reading the Application from its provider and calling
 * ProxiCloudModule.INSTANCE.provideAidRetriever. No scope is recorded, so each get() runs the
 * module method again and may yield a new object.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import cloud.priravo.sdk.advertisingid.AidRetriever;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProxiCloudModule_ProvideAidRetrieverFactory implements Factory<AidRetriever> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideAidRetrieverFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AidRetriever get() {
    return provideAidRetriever(applicationProvider.get());
  }

  // Wraps the given provider without calling it; the Application is not requested until get().
  public static ProxiCloudModule_ProvideAidRetrieverFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideAidRetrieverFactory(applicationProvider);
  }

  public static AidRetriever provideAidRetriever(Application application) {
    // checkNotNullFromProvides rejects a null result from the module with an exception.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideAidRetriever(application));
  }
}
