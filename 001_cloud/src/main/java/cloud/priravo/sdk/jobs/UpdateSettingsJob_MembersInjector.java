/*
 * Gives an UpdateSettingsJob its bootstrapper from the Provider held since construction.
 * injectMembers requests one value per call from that Provider and writes it through
 * injectBootstrapper, which works alone too.
 */
package cloud.priravo.sdk.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateSettingsJob_MembersInjector
    implements MembersInjector<UpdateSettingsJob> {
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public UpdateSettingsJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<UpdateSettingsJob> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new UpdateSettingsJob_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(UpdateSettingsJob instance) {
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(UpdateSettingsJob instance,
      InternalApplicationBootstrapper bootstrapper) {
    // Plain assignment: a later call replaces the earlier value, and a null argument leaves the
    // field null.
    instance.bootstrapper = bootstrapper;
  }
}
