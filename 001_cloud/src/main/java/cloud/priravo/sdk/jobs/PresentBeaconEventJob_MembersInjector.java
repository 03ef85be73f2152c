/*
 * Fills the gson and bootstrapper fields of a PresentBeaconEventJob from two Providers kept since
 * construction. injectMembers pulls a value from each Provider on every call and hands it to the
 * static setters, which write the field directly and can also be called alone with values already
 * in hand.
 */
package cloud.priravo.sdk.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresentBeaconEventJob_MembersInjector
    implements MembersInjector<PresentBeaconEventJob> {
  private final Provider<Gson> gsonProvider;
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public PresentBeaconEventJob_MembersInjector(
      Provider<Gson> gsonProvider, Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.gsonProvider = gsonProvider;
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<PresentBeaconEventJob> create(
      Provider<Gson> gsonProvider, Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new PresentBeaconEventJob_MembersInjector(gsonProvider, bootstrapperProvider);
  }

  @Override
  public void injectMembers(PresentBeaconEventJob instance) {
    // Gson is written before the bootstrapper; whether each get() returns a new or shared instance
    // depends on how the Provider is bound, not on this class.
    injectGson(instance, gsonProvider.get());
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectGson(PresentBeaconEventJob instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectBootstrapper(PresentBeaconEventJob instance,
      InternalApplicationBootstrapper bootstrapper) {
    instance.bootstrapper = bootstrapper;
  }
}
