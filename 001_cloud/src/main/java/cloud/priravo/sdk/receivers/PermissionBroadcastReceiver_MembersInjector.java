/*
 * Fills the permissionChecker and bootstrapper fields of a PermissionBroadcastReceiver from two
 * Providers kept since construction. injectMembers pulls one value from each Provider per call and
 * passes it to the matching static setter, so each call overwrites both fields. The setters write
 * their field directly and can be called alone with values already in hand.
 */
package cloud.priravo.sdk.receivers;

import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.internal.PermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionBroadcastReceiver_MembersInjector
    implements MembersInjector<PermissionBroadcastReceiver> {
  private final Provider<PermissionChecker> permissionCheckerProvider;
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public PermissionBroadcastReceiver_MembersInjector(
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<PermissionBroadcastReceiver> create(
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new PermissionBroadcastReceiver_MembersInjector(permissionCheckerProvider, bootstrapperProvider);
  }

  @Override
  public void injectMembers(PermissionBroadcastReceiver instance) {
    // The checker is written first, then the bootstrapper; both fields are replaced on every call,
    // even when they already hold values from an earlier broadcast.
    injectPermissionChecker(instance, permissionCheckerProvider.get());
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectPermissionChecker(PermissionBroadcastReceiver instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectBootstrapper(PermissionBroadcastReceiver instance,
      InternalApplicationBootstrapper bootstrapper) {
    // Direct assignment: a null argument leaves the field null, and onReceive would then throw
    // when it calls into the bootstrapper.
    instance.bootstrapper = bootstrapper;
  }
}
