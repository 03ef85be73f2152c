/*
 * Supplies AidRetriever from the Application through the ProxiCloudModule singleton, rejecting a
 * null result with NullPointerException. The factory caches nothing itself. Within the component
 * it is wrapped in DoubleCheck, so ProxiCloudSdkImpl injections share one retriever.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudModule_ProvideAidRetrieverFactory implements Factory<AidRetriever> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideAidRetrieverFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AidRetriever get() {
    // Calls the module on every get, with the application read from the provider each time.
    return provideAidRetriever(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideAidRetrieverFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideAidRetrieverFactory(applicationProvider);
  }

  /**
   * A static variant taking the Application directly, in which checkNotNullFromProvides turns a
   * null module result into a NullPointerException.
   */
  public static AidRetriever provideAidRetriever(Application application) {
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideAidRetriever(application));
  }
}
