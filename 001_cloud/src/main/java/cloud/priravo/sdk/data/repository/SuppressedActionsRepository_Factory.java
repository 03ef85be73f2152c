/*
 * Builds SuppressedActionsRepository instances for Dagger from a SharedPreferences provider and a
 * Clock provider. get asks each provider for one value and hands both to newInstance, which calls
 * the repository constructor. create just wraps the two providers in a new factory.
 */
package cloud.priravo.sdk.data.repository;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding is singleton-scoped, yet get builds a new repository on every call, so any caching
 * is left to whoever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SuppressedActionsRepository_Factory implements Factory<SuppressedActionsRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Clock> clockProvider;

  public SuppressedActionsRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Clock> clockProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SuppressedActionsRepository get() {
    return newInstance(sharedPreferencesProvider.get(), clockProvider.get());
  }

  public static SuppressedActionsRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Clock> clockProvider) {
    return new SuppressedActionsRepository_Factory(sharedPreferencesProvider, clockProvider);
  }

  /**
   * Static, so code that already holds the preferences and clock can build a repository without
   * providers.
   */
  public static SuppressedActionsRepository newInstance(
      SharedPreferences sharedPreferences, Clock clock) {
    return new SuppressedActionsRepository(sharedPreferences, clock);
  }
}
