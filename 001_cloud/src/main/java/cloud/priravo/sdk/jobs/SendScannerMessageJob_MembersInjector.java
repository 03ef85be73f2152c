/*
 * Sets the bootstrapper field of a SendScannerMessageJob from the Provider given at construction.
 * injectMembers asks that Provider for a value on every call and writes it through the static
 * injectBootstrapper, which can also be used alone.
 */
package cloud.priravo.sdk.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendScannerMessageJob_MembersInjector
    implements MembersInjector<SendScannerMessageJob> {
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public SendScannerMessageJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<SendScannerMessageJob> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new SendScannerMessageJob_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(SendScannerMessageJob instance) {
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(SendScannerMessageJob instance,
      InternalApplicationBootstrapper bootstrapper) {
    // Overwrites any bootstrapper the job already held; the field has to be reachable from this
    // package for this assignment to compile.
    instance.bootstrapper = bootstrapper;
  }
}
