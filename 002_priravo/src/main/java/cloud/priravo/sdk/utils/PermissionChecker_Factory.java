/*
 * Produces PermissionChecker objects from a stored Application provider. create or the constructor
 * keeps the provider, and each get() resolves it and delegates to newInstance. newInstance is the
 * one place here that calls the PermissionChecker constructor.
 */
package cloud.priravo.sdk.utils;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PermissionChecker_Factory implements Factory<PermissionChecker> {
  private final Provider<Application> applicationProvider;

  public PermissionChecker_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a fresh PermissionChecker on every call, since neither this method nor the fields keep
   * the last result.
   */
  @Override
  public PermissionChecker get() {
    return newInstance(applicationProvider.get());
  }

  public static PermissionChecker_Factory create(Provider<Application> applicationProvider) {
    return new PermissionChecker_Factory(applicationProvider);
  }

  public static PermissionChecker newInstance(Application application) {
    return new PermissionChecker(application);
  }
}
