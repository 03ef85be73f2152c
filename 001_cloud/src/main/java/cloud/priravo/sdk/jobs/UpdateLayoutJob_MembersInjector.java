/*
 * Writes the bootstrapper field of an UpdateLayoutJob using the Provider stored at construction.
 * Each injectMembers call fetches a value from that Provider and passes it to the static
 * injectBootstrapper.
 */
package cloud.priravo.sdk.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateLayoutJob_MembersInjector implements MembersInjector<UpdateLayoutJob> {
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public UpdateLayoutJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<UpdateLayoutJob> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new UpdateLayoutJob_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(UpdateLayoutJob instance) {
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(UpdateLayoutJob instance,
      InternalApplicationBootstrapper bootstrapper) {
    // A direct assignment, so calling it again replaces the earlier bootstrapper; passing null
    // leaves the field null.
    instance.bootstrapper = bootstrapper;
  }
}
