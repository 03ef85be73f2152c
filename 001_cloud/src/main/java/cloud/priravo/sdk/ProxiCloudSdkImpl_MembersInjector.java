/*
 * Fills the nine injectable fields of a ProxiCloudSdkImpl from Dagger providers. The providers are
 * captured once at construction, either directly or through the static create factory. Each
 * injectMembers call then pulls a value from every provider and hands it to the matching static
 * inject method, which writes the field directly. The static inject methods can also be called one
 * at a time to set a single field without touching the others. No state is kept beyond the
 * providers, so one injector can serve any number of instances.
 */
package cloud.priravo.sdk;

import android.content.SharedPreferences;

import cloud.priravo.sdk.advertisingid.AidRetriever;
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler;
import cloud.priravo.sdk.location.PCLocationManager;
import cloud.priravo.sdk.location.services.LocationInfo;
import cloud.priravo.sdk.services.SchedulePeriodicJobs;
import cloud.priravo.sdk.utils.MetaDataParser;
import cloud.priravo.sdk.wifi.ForegroundWifiManager;
import cloud.priravo.sdkv3.PCShared;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier list means none of the nine fields is bound through a qualifier annotation,
 * so each dependency is matched by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class ProxiCloudSdkImpl_MembersInjector implements MembersInjector<ProxiCloudSdkImpl> {
  /**
   * Each provider field is final and assigned only in the constructor; get() is deferred until
   * injectMembers runs, so building the injector creates none of the dependencies.
   */
  private final Provider<ForegroundWifiManager> foregroundWifiManagerProvider;

  private final Provider<MetaDataParser> metaDataParserProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AidRetriever> aidRetrieverProvider;

  private final Provider<LocationInfo> locationInfoProvider;

  private final Provider<PCLocationManager> locationManagerProvider;

  private final Provider<PCShared> pcSharedProvider;

  private final Provider<ProxiCloudJobScheduler> proxiCloudSchedulerProvider;

  private final Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider;

  public ProxiCloudSdkImpl_MembersInjector(
      Provider<ForegroundWifiManager> foregroundWifiManagerProvider,
      Provider<MetaDataParser> metaDataParserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AidRetriever> aidRetrieverProvider,
      Provider<LocationInfo> locationInfoProvider,
      Provider<PCLocationManager> locationManagerProvider,
      Provider<PCShared> pcSharedProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudSchedulerProvider,
      Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider) {
    this.foregroundWifiManagerProvider = foregroundWifiManagerProvider;
    this.metaDataParserProvider = metaDataParserProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.aidRetrieverProvider = aidRetrieverProvider;
    this.locationInfoProvider = locationInfoProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.pcSharedProvider = pcSharedProvider;
    this.proxiCloudSchedulerProvider = proxiCloudSchedulerProvider;
    this.schedulePeriodicJobsProvider = schedulePeriodicJobsProvider;
  }

  /**
   * Same as calling the constructor; the nine parameters are passed through unchanged and in the
   * same order.
   */
  public static MembersInjector<ProxiCloudSdkImpl> create(
      Provider<ForegroundWifiManager> foregroundWifiManagerProvider,
      Provider<MetaDataParser> metaDataParserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AidRetriever> aidRetrieverProvider,
      Provider<LocationInfo> locationInfoProvider,
      Provider<PCLocationManager> locationManagerProvider,
      Provider<PCShared> pcSharedProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudSchedulerProvider,
      Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider) {
    return new ProxiCloudSdkImpl_MembersInjector(foregroundWifiManagerProvider, metaDataParserProvider, sharedPreferencesProvider, aidRetrieverProvider, locationInfoProvider, locationManagerProvider, pcSharedProvider, proxiCloudSchedulerProvider, schedulePeriodicJobsProvider);
  }

  /**
   * Fields are filled in declaration order, and each get() runs just before its own assignment. If
   * a provider throws, the fields set earlier stay set and the later ones keep whatever values
   * they had. A null instance fails only at the first assignment, after the wifi manager provider
   * has already been asked for a value.
   */
  @Override
  public void injectMembers(ProxiCloudSdkImpl instance) {
    injectForegroundWifiManager(instance, foregroundWifiManagerProvider.get());
    injectMetaDataParser(instance, metaDataParserProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAidRetriever(instance, aidRetrieverProvider.get());
    injectLocationInfo(instance, locationInfoProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectPcShared(instance, pcSharedProvider.get());
    injectProxiCloudScheduler(instance, proxiCloudSchedulerProvider.get());
    injectSchedulePeriodicJobs(instance, schedulePeriodicJobsProvider.get());
  }

  /**
   * Writes the field directly, so ProxiCloudSdkImpl.foregroundWifiManager must be non-private and
   * visible from this package; the annotation names the exact target field for Dagger.
   */
  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.foregroundWifiManager")
  public static void injectForegroundWifiManager(ProxiCloudSdkImpl instance,
      ForegroundWifiManager foregroundWifiManager) {
    instance.foregroundWifiManager = foregroundWifiManager;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.metaDataParser")
  public static void injectMetaDataParser(ProxiCloudSdkImpl instance, MetaDataParser metaDataParser) {
    instance.metaDataParser = metaDataParser;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.sharedPreferences")
  public static void injectSharedPreferences(ProxiCloudSdkImpl instance,
      SharedPreferences sharedPreferences) {
    // Replaces any SharedPreferences the instance already holds; nothing is read from or committed
    // to the preferences here.
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.aidRetriever")
  public static void injectAidRetriever(ProxiCloudSdkImpl instance, AidRetriever aidRetriever) {
    instance.aidRetriever = aidRetriever;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.locationInfo")
  public static void injectLocationInfo(ProxiCloudSdkImpl instance, LocationInfo locationInfo) {
    instance.locationInfo = locationInfo;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.locationManager")
  public static void injectLocationManager(ProxiCloudSdkImpl instance,
      PCLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.pcShared")
  public static void injectPcShared(ProxiCloudSdkImpl instance, PCShared pcShared) {
    instance.pcShared = pcShared;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.proxiCloudScheduler")
  public static void injectProxiCloudScheduler(ProxiCloudSdkImpl instance,
      ProxiCloudJobScheduler proxiCloudScheduler) {
    instance.proxiCloudScheduler = proxiCloudScheduler;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.schedulePeriodicJobs")
  public static void injectSchedulePeriodicJobs(ProxiCloudSdkImpl instance,
      SchedulePeriodicJobs schedulePeriodicJobs) {
    // This is the last field injectMembers sets, so once a call returns without an exception, all
    // nine fields hold values taken from their providers.
    instance.schedulePeriodicJobs = schedulePeriodicJobs;
  }
}
