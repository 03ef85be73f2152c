/*
 * Puts a bootstrapper into an UploadHistoryJob, taken from the Provider kept since construction.
 * Every injectMembers call gets a value from that Provider and writes it via the static
 * injectBootstrapper.
 */
package cloud.priravo.sdk.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadHistoryJob_MembersInjector implements MembersInjector<UploadHistoryJob> {
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public UploadHistoryJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<UploadHistoryJob> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new UploadHistoryJob_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(UploadHistoryJob instance) {
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(UploadHistoryJob instance,
      InternalApplicationBootstrapper bootstrapper) {
    // Direct assignment, so repeated calls overwrite the field and a null argument leaves it null.
    instance.bootstrapper = bootstrapper;
  }
}
