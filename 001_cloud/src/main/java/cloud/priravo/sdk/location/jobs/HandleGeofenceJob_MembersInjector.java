/*
 * Fills the five injectable fields of a HandleGeofenceJob (preferences, location enum, lifecycle,
 * entered-geofence storage and metadata parser) from Dagger providers held by this injector.
 * Calling injectMembers asks each provider for a value with get() and passes it to a static setter
 * that assigns the matching field directly. The static setters can also be called one at a time to
 * set a single field without the others.
 */
package cloud.priravo.sdk.location.jobs;

import android.content.SharedPreferences;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.utils.MetaDataParser;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HandleGeofenceJob_MembersInjector implements MembersInjector<HandleGeofenceJob> {
  // Providers are kept instead of values, so every injectMembers call asks again; whether the same
  // object comes back depends on how that binding is scoped.
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider;

  private final Provider<MetaDataParser> metaDataParserProvider;

  public HandleGeofenceJob_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider,
      Provider<MetaDataParser> metaDataParserProvider) {
    // Nothing is checked here; a null provider only fails later, when injectMembers calls its
    // get().
    this.preferencesProvider = preferencesProvider;
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.enteredGeofencesStorageProvider = enteredGeofencesStorageProvider;
    this.metaDataParserProvider = metaDataParserProvider;
  }

  // Same as the constructor, given as a static factory so callers need not name the concrete
  // injector type.
  public static MembersInjector<HandleGeofenceJob> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider,
      Provider<MetaDataParser> metaDataParserProvider) {
    return new HandleGeofenceJob_MembersInjector(preferencesProvider, getLocationEnumProvider, getLifecycleProvider, enteredGeofencesStorageProvider, metaDataParserProvider);
  }

  @Override
  public void injectMembers(HandleGeofenceJob instance) {
    // Fields are filled in this fixed order, one get() per provider; if a provider throws, fields
    // already set keep their new values and the rest stay as they were.
    injectPreferences(instance, preferencesProvider.get());
    injectGetLocationEnum(instance, getLocationEnumProvider.get());
    injectGetLifecycle(instance, getLifecycleProvider.get());
    injectEnteredGeofencesStorage(instance, enteredGeofencesStorageProvider.get());
    injectMetaDataParser(instance, metaDataParserProvider.get());
  }

  // The annotation records the fully qualified field that this setter writes, tying the setter to
  // that exact field.
  @InjectedFieldSignature("cloud.priravo.sdk.location.jobs.HandleGeofenceJob.preferences")
  public static void injectPreferences(HandleGeofenceJob instance, SharedPreferences preferences) {
    // Plain field assignment with no reflection, so the target field must not be private and must
    // be reachable from this package.
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.jobs.HandleGeofenceJob.getLocationEnum")
  public static void injectGetLocationEnum(HandleGeofenceJob instance,
      GetLocationEnum getLocationEnum) {
    instance.getLocationEnum = getLocationEnum;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.jobs.HandleGeofenceJob.getLifecycle")
  public static void injectGetLifecycle(HandleGeofenceJob instance, GetLifecycle getLifecycle) {
    instance.getLifecycle = getLifecycle;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.jobs.HandleGeofenceJob.enteredGeofencesStorage")
  public static void injectEnteredGeofencesStorage(HandleGeofenceJob instance,
      EnteredGeofencesStorage enteredGeofencesStorage) {
    instance.enteredGeofencesStorage = enteredGeofencesStorage;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.location.jobs.HandleGeofenceJob.metaDataParser")
  public static void injectMetaDataParser(HandleGeofenceJob instance, MetaDataParser metaDataParser) {
    instance.metaDataParser = metaDataParser;
  }
}
