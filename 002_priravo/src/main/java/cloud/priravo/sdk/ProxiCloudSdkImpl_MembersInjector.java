/*
 * Sets the ten dependency fields of a ProxiCloudSdkImpl from Dagger providers. An injector
 * instance holds one provider per field. In injectMembers it pulls a value from each provider and
 * hands it to a matching static inject method, which does the plain field write. Those static
 * methods can also be called on their own with ready values, and DaggerProxiCloudComponent fills
 * the same fields that way without building this class. Building the injector fetches nothing; all
 * the work happens on each injectMembers call.
 */
package cloud.priravo.sdk;

import android.content.SharedPreferences;

import cloud.priravo.sdk.advertisingid.AidRetriever;
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler;
import cloud.priravo.sdk.location.LocationManager;
import cloud.priravo.sdk.location.services.LocationInfo;
import cloud.priravo.sdk.firebase.FcmManager;
import cloud.priravo.sdk.services.SchedulePeriodicJobs;
import cloud.priravo.sdk.utils.MetaDataParser;
import cloud.priravo.sdk.wifi.ForegroundWifiManager;
import cloud.priravo.sdkv3.SharedEntryPoint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the ten dependencies of ProxiCloudSdkImpl straight into its fields, so those fields must
 * stay non-private and inside package cloud.priravo.sdk. Adding or removing a field there means
 * adding or removing its provider here, in the constructor, in create and in injectMembers.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProxiCloudSdkImpl_MembersInjector implements MembersInjector<ProxiCloudSdkImpl> {
  // Each provider is fixed at construction and read only inside injectMembers, so holding an
  // injector does not create any dependency up front.
  private final Provider<ForegroundWifiManager> foregroundWifiManagerProvider;

  private final Provider<MetaDataParser> metaDataParserProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AidRetriever> aidRetrieverProvider;

  private final Provider<LocationInfo> locationInfoProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  private final Provider<ProxiCloudJobScheduler> proxiCloudSchedulerProvider;

  private final Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  public ProxiCloudSdkImpl_MembersInjector(
      Provider<ForegroundWifiManager> foregroundWifiManagerProvider,
      Provider<MetaDataParser> metaDataParserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AidRetriever> aidRetrieverProvider,
      Provider<LocationInfo> locationInfoProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudSchedulerProvider,
      Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider,
      Provider<FcmManager> fcmManagerProvider) {
    // Stores the providers without calling get(), so a provider that fails only shows it when
    // injectMembers runs. Every parameter has a different Provider type, so passing arguments in
    // the wrong order fails to compile instead of silently swapping fields.
    this.foregroundWifiManagerProvider = foregroundWifiManagerProvider;
    this.metaDataParserProvider = metaDataParserProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.aidRetrieverProvider = aidRetrieverProvider;
    this.locationInfoProvider = locationInfoProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
    this.proxiCloudSchedulerProvider = proxiCloudSchedulerProvider;
    this.schedulePeriodicJobsProvider = schedulePeriodicJobsProvider;
    this.fcmManagerProvider = fcmManagerProvider;
  }

  // Static entry point that takes the same ten providers, in the same order, as the constructor.
  public static MembersInjector<ProxiCloudSdkImpl> create(
      Provider<ForegroundWifiManager> foregroundWifiManagerProvider,
      Provider<MetaDataParser> metaDataParserProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AidRetriever> aidRetrieverProvider,
      Provider<LocationInfo> locationInfoProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider,
      Provider<ProxiCloudJobScheduler> proxiCloudSchedulerProvider,
      Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider,
      Provider<FcmManager> fcmManagerProvider) {
    return new ProxiCloudSdkImpl_MembersInjector(foregroundWifiManagerProvider, metaDataParserProvider, sharedPreferencesProvider, aidRetrieverProvider, locationInfoProvider, locationManagerProvider, sharedEntryPointProvider, proxiCloudSchedulerProvider, schedulePeriodicJobsProvider, fcmManagerProvider);
  }

  // Calls get() on every provider each time it runs, so injecting the same instance twice fetches
  // ten values again. Whether those are new objects depends on each provider. Fields are set in
  // the order listed, and if one provider throws, the fields after it stay unset.
  @Override
  public void injectMembers(ProxiCloudSdkImpl instance) {
    injectForegroundWifiManager(instance, foregroundWifiManagerProvider.get());
    injectMetaDataParser(instance, metaDataParserProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAidRetriever(instance, aidRetrieverProvider.get());
    injectLocationInfo(instance, locationInfoProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectSharedEntryPoint(instance, sharedEntryPointProvider.get());
    injectProxiCloudScheduler(instance, proxiCloudSchedulerProvider.get());
    injectSchedulePeriodicJobs(instance, schedulePeriodicJobsProvider.get());
    injectFcmManager(instance, fcmManagerProvider.get());
  }

  // Records, as metadata, which ProxiCloudSdkImpl field this method writes. Renaming the field
  // means changing this string as well as the assignment below.
  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.foregroundWifiManager")
  public static void injectForegroundWifiManager(ProxiCloudSdkImpl instance,
      ForegroundWifiManager foregroundWifiManager) {
    // Plain assignment with no null check. A null argument leaves the field null, and calling this
    // again overwrites the earlier value.
    instance.foregroundWifiManager = foregroundWifiManager;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.metaDataParser")
  public static void injectMetaDataParser(ProxiCloudSdkImpl instance, MetaDataParser metaDataParser) {
    instance.metaDataParser = metaDataParser;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.sharedPreferences")
  public static void injectSharedPreferences(ProxiCloudSdkImpl instance,
      SharedPreferences sharedPreferences) {
    // DaggerProxiCloudComponent passes its cached settings preferences here, so every
    // ProxiCloudSdkImpl injected by one component gets the same SharedPreferences instance.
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
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.sharedEntryPoint")
  public static void injectSharedEntryPoint(ProxiCloudSdkImpl instance,
      SharedEntryPoint sharedEntryPoint) {
    instance.sharedEntryPoint = sharedEntryPoint;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.proxiCloudScheduler")
  public static void injectProxiCloudScheduler(ProxiCloudSdkImpl instance,
      ProxiCloudJobScheduler proxiCloudScheduler) {
    // The component passes its cached scheduler here. That is the same provider
    // SchedulePeriodicJobs is built from, so both fields trace back to one scheduler per
    // component.
    instance.proxiCloudScheduler = proxiCloudScheduler;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.schedulePeriodicJobs")
  public static void injectSchedulePeriodicJobs(ProxiCloudSdkImpl instance,
      SchedulePeriodicJobs schedulePeriodicJobs) {
    instance.schedulePeriodicJobs = schedulePeriodicJobs;
  }

  @InjectedFieldSignature("cloud.priravo.sdk.ProxiCloudSdkImpl.fcmManager")
  public static void injectFcmManager(ProxiCloudSdkImpl instance, FcmManager fcmManager) {
    instance.fcmManager = fcmManager;
  }
}
