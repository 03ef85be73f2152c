/*
 * Fills six dependencies into a ScanWifiJob that has already been constructed. injectMembers
 * resolves each provider in turn and writes each value into the job. Five go in through direct
 * field writes, and the WifiManager goes in through the job's setWifiManager method. The static
 * inject methods let a caller set one dependency without the injector. Because filling happens
 * after construction, these dependencies are still unset while the job's constructor runs.
 */
package cloud.priravo.sdk.wifi.jobs;

import android.net.wifi.WifiManager;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.PCGeofenceManager;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.test.AnalyticsDatabase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ScanWifiJob_MembersInjector implements MembersInjector<ScanWifiJob> {
  private final Provider<GetLocation> getLocationProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<PCGeofenceManager> pcGeofenceManagerProvider;

  /**
   * The provider is named after the target field geoDatabase, even though the value it supplies
   * has the type AnalyticsDatabase.
   */
  private final Provider<AnalyticsDatabase> geoDatabaseProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  /**
   * This only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public ScanWifiJob_MembersInjector(Provider<GetLocation> getLocationProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider,
      Provider<AnalyticsDatabase> geoDatabaseProvider,
      Provider<WifiManager> wifiManagerProvider) {
    this.getLocationProvider = getLocationProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.pcGeofenceManagerProvider = pcGeofenceManagerProvider;
    this.geoDatabaseProvider = geoDatabaseProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  public static MembersInjector<ScanWifiJob> create(
      Provider<GetLocation> getLocationProvider, Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider,
      Provider<AnalyticsDatabase> geoDatabaseProvider,
      Provider<WifiManager> wifiManagerProvider) {
    return new ScanWifiJob_MembersInjector(getLocationProvider, getLifecycleProvider, getLocationEnumProvider, pcGeofenceManagerProvider, geoDatabaseProvider, wifiManagerProvider);
  }

  @Override
  public void injectMembers(ScanWifiJob instance) {
    // Fields are set one at a time in this order. If a provider throws, the fields above it are
    // already set on the instance, and the ones below it stay unset.
    injectGetLocation(instance, getLocationProvider.get());
    injectGetLifecycle(instance, getLifecycleProvider.get());
    injectGetLocationEnum(instance, getLocationEnumProvider.get());
    injectPcGeofenceManager(instance, pcGeofenceManagerProvider.get());
    injectGeoDatabase(instance, geoDatabaseProvider.get());
    // This step runs last and goes through a setter instead of a field write. Whatever
    // setWifiManager does therefore sees the other five fields already filled.
    injectSetWifiManager(instance, wifiManagerProvider.get());
  }

  /**
   * Each static inject method overwrites its field and does no null check. The signature
   * annotation names the field being written.
   */
  @InjectedFieldSignature("cloud.priravo.sdk.wifi.jobs.ScanWifiJob.getLocation")
  public static void injectGetLocation(ScanWifiJob instance, GetLocation getLocation) {
    instance.getLocation = getLocation;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.wifi.jobs.ScanWifiJob.getLifecycle")
  public static void injectGetLifecycle(ScanWifiJob instance, GetLifecycle getLifecycle) {
    instance.getLifecycle = getLifecycle;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.wifi.jobs.ScanWifiJob.getLocationEnum")
  public static void injectGetLocationEnum(ScanWifiJob instance, GetLocationEnum getLocationEnum) {
    instance.getLocationEnum = getLocationEnum;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.wifi.jobs.ScanWifiJob.pcGeofenceManager")
  public static void injectPcGeofenceManager(ScanWifiJob instance,
      PCGeofenceManager pcGeofenceManager) {
    instance.pcGeofenceManager = pcGeofenceManager;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.wifi.jobs.ScanWifiJob.geoDatabase")
  public static void injectGeoDatabase(ScanWifiJob instance, AnalyticsDatabase geoDatabase) {
    instance.geoDatabase = geoDatabase;
  }

  /**
   * Unlike the other inject methods, this one carries no field signature annotation, because it
   * calls a method rather than writing a field directly.
   */
  public static void injectSetWifiManager(ScanWifiJob instance, WifiManager wifiManager) {
    instance.setWifiManager(wifiManager);
  }
}
