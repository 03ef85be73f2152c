/*
 * Supplies an AnalyticsDatabase by taking an Application from the injected provider and passing it
 * to the module's provideAnalyticsDatabase. The factory keeps no database of its own, so each
 * get() fetches the Application again and asks the module anew. The static
 * provideAnalyticsDatabase lets a caller that already holds an Application skip the provider.
 */
package cloud.priravo.sdk.di;

import android.app.Application;

import cloud.priravo.sdk.test.AnalyticsDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudModule_ProvideAnalyticsDatabaseFactory implements Factory<AnalyticsDatabase> {
  private final Provider<Application> applicationProvider;

  public ProxiCloudModule_ProvideAnalyticsDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsDatabase get() {
    return provideAnalyticsDatabase(applicationProvider.get());
  }

  public static ProxiCloudModule_ProvideAnalyticsDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new ProxiCloudModule_ProvideAnalyticsDatabaseFactory(applicationProvider);
  }

  public static AnalyticsDatabase provideAnalyticsDatabase(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller receives a null database.
    return Preconditions.checkNotNullFromProvides(ProxiCloudModule.INSTANCE.provideAnalyticsDatabase(application));
  }
}
