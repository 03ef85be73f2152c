/*
 * Builds the SDK's object graph from one Application and pushes the resulting objects into
 * receivers, services and the SDK implementation. The builder checks that an application was set.
 * The component then wires its provider chain in initialize. The inject methods read from that
 * chain to fill each target's members. Most providers are wrapped in DoubleCheck, so each of those
 * objects is created on its first request and shared by every later injection for the life of the
 * component. Nothing is constructed until an inject call, or a provider it reads, asks for it.
 */
package cloud.priravo.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;

import cloud.priravo.sdk.ProxiCloudSdkImpl;
import cloud.priravo.sdk.ProxiCloudSdkImpl_MembersInjector;
import cloud.priravo.sdk.RebootReceiver;
import cloud.priravo.sdk.RebootReceiver_MembersInjector;
import cloud.priravo.sdk.advertisingid.AidRetriever;
import cloud.priravo.sdk.analytics.LoadLayoutJob;
import cloud.priravo.sdk.analytics.SendAnalyticsJob;
import cloud.priravo.sdk.firebase.FcmManager;
import cloud.priravo.sdk.firebase.FcmManager_Factory;
import cloud.priravo.sdk.firebase.PCFcmService;
import cloud.priravo.sdk.firebase.jobs.HandleFcmJob;
import cloud.priravo.sdk.geofencing.services.HandleGeofenceTransition;
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler;
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler_Factory;
import cloud.priravo.sdk.jobs.ProxiCloudWorkerFactory;
import cloud.priravo.sdk.jobs.ProxiCloudWorkerFactory_Factory;
import cloud.priravo.sdk.jobs.WorkManagerInitializer;
import cloud.priravo.sdk.jobs.WorkManagerInitializer_Factory;
import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.lifecycle.services.GetLifecycle_Factory;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.PCGeofenceManager;
import cloud.priravo.sdk.location.PCGeofenceReceiver;
import cloud.priravo.sdk.location.PCGeofenceReceiver_MembersInjector;
import cloud.priravo.sdk.location.PCLocationManager;
import cloud.priravo.sdk.location.PCLocationReceiver;
import cloud.priravo.sdk.location.PCLocationReceiver_MembersInjector;
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage;
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage_Factory;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.location.services.GetLocationEnum_Factory;
import cloud.priravo.sdk.location.services.HandleCustomEventService;
import cloud.priravo.sdk.location.services.HandleCustomEventService_MembersInjector;
import cloud.priravo.sdk.location.services.LocationInfo;
import cloud.priravo.sdk.location.services.LocationInfo_Factory;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.notification.NotificationCreator_Factory;
import cloud.priravo.sdk.services.SchedulePeriodicJobs;
import cloud.priravo.sdk.services.SchedulePeriodicJobs_Factory;
import cloud.priravo.sdk.utils.MetaDataParser;
import cloud.priravo.sdk.utils.MetaDataParser_Factory;
import cloud.priravo.sdk.utils.PermissionChecker;
import cloud.priravo.sdk.utils.PermissionChecker_Factory;
import cloud.priravo.sdk.wifi.ForegroundWifiManager;
import cloud.priravo.sdk.wifi.jobs.ScanWifiJob;
import cloud.priravo.sdk.wifi.services.GetWifiScanResultsSynchronously;
import cloud.priravo.sdk.wifi.services.GetWifiScanResultsSynchronously_Factory;
import cloud.priravo.sdk.wifi.services.HandleWifiScanResults;
import cloud.priravo.sdk.wifi.services.HandleWifiScanResults_Factory;
import cloud.priravo.sdkv3.PCShared;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class cannot be instantiated, so builder() is the only entry point.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerProxiCloudComponent {
  private DaggerProxiCloudComponent() {
  }

  // Returns a new builder on each call, and application() must be set before build() or build()
  // throws.
  public static ProxiCloudComponent.Builder builder() {
    return new Builder();
  }

  // Holds the single required input, which stays null until application() is called.
  private static final class Builder implements ProxiCloudComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application fails here with NullPointerException, at the call site rather than at
      // build time. Returning this lets calls chain, as in builder().application(app).build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ProxiCloudComponent build() {
      // Throws IllegalStateException if application() was never called. Each build() returns a
      // separate component, so two builds yield two independent sets of shared objects.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new ProxiCloudComponentImpl(application);
    }
  }

  // The provider fields are assigned once, in initialize, and are then only read by the inject
  // methods and the two helper builders below.
  private static final class ProxiCloudComponentImpl implements ProxiCloudComponent {
    /**
     * The raw Application is passed directly to ForegroundWifiManager, while the providers use
     * applicationProvider instead.
     */
    private final Application application;

    private final ProxiCloudComponentImpl proxiCloudComponentImpl = this;

    private Provider<GetLifecycle> getLifecycleProvider;

    private Provider<Application> applicationProvider;

    private Provider<PermissionChecker> permissionCheckerProvider;

    private Provider<GetLocationEnum> getLocationEnumProvider;

    private Provider<MetaDataParser> metaDataParserProvider;

    private Provider<NotificationCreator> notificationCreatorProvider;

    private Provider<NotificationManagerCompat> provideNotificationManagerProvider;

    private Provider<SharedPreferences> provideSettingsSharedPrefsProvider;

    private Provider<PCShared> providePCSharedProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider;

    private Provider<SharedPreferences> provideDefaultSettingsProvider;

    private Provider<PCGeofenceManager> provideGeofenceManagerProvider;

    private Provider<Lifecycle> provideLifecycleProvider;

    private Provider<GetLocation> provideGetLocationProvider;

    private Provider<WifiManager> provideWiFiManagerProvider;

    private Provider<LocationInfo> locationInfoProvider;

    private Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider;

    private Provider<FcmManager> fcmManagerProvider;

    private Provider<HandleWifiScanResults> handleWifiScanResultsProvider;

    private Provider<ProxiCloudWorkerFactory> proxiCloudWorkerFactoryProvider;

    private Provider<WorkManagerInitializer> workManagerInitializerProvider;

    private Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider;

    private Provider<AidRetriever> provideAidRetrieverProvider;

    private Provider<PCLocationManager> provideLocationManagerProvider;

    private Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider;

    /**
     * All providers are wired before the constructor returns, so inject methods may be called as
     * soon as build() has finished.
     */
    private ProxiCloudComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    /**
     * Not cached, so every call builds a new HandleGeofenceTransition. Its six dependencies are
     * the shared memoized instances, so each receiver gets its own handler over the same
     * lifecycle, notification, PCShared and geofence-manager objects.
     */
    private HandleGeofenceTransition handleGeofenceTransition() {
      return new HandleGeofenceTransition(getLifecycleProvider.get(), getLocationEnumProvider.get(), notificationCreatorProvider.get(), provideNotificationManagerProvider.get(), providePCSharedProvider.get(), provideGeofenceManagerProvider.get());
    }

    /**
     * Also uncached, so each ProxiCloudSdkImpl injection gets a new ForegroundWifiManager. It is
     * built from the raw application plus nine shared objects. Reading
     * proxiCloudJobSchedulerProvider here can, on first use, construct the whole chain of worker
     * factory, WorkManagerInitializer and scheduler.
     */
    private ForegroundWifiManager foregroundWifiManager() {
      return new ForegroundWifiManager(application, provideLifecycleProvider.get(), provideGetLocationProvider.get(), getLifecycleProvider.get(), getLocationEnumProvider.get(), provideWiFiManagerProvider.get(), locationInfoProvider.get(), providePCSharedProvider.get(), proxiCloudJobSchedulerProvider.get(), provideGeofenceManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam) {
      // Assigned first because getLifecycleProvider, on the next line, wraps it.
      this.provideLifecycleProvider = DoubleCheck.provider(ProxiCloudModule_ProvideLifecycleFactory.create());
      this.getLifecycleProvider = DoubleCheck.provider(GetLifecycle_Factory.create(provideLifecycleProvider));
      // Wraps the Application already supplied and returns that same instance on every get, so it
      // needs no DoubleCheck.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.permissionCheckerProvider = DoubleCheck.provider(PermissionChecker_Factory.create(applicationProvider));
      this.getLocationEnumProvider = DoubleCheck.provider(GetLocationEnum_Factory.create(permissionCheckerProvider));
      this.metaDataParserProvider = DoubleCheck.provider(MetaDataParser_Factory.create(applicationProvider));
      this.notificationCreatorProvider = DoubleCheck.provider(NotificationCreator_Factory.create(applicationProvider, metaDataParserProvider));
      this.provideNotificationManagerProvider = DoubleCheck.provider(ProxiCloudModule_ProvideNotificationManagerFactory.create(applicationProvider));
      // This settings SharedPreferences feeds PCShared, EnteredGeofencesStorage, LocationInfo and
      // FcmManager and is also injected into ProxiCloudSdkImpl. The separate default-settings
      // preferences below go directly only to the geofence manager.
      this.provideSettingsSharedPrefsProvider = DoubleCheck.provider(ProxiCloudModule_ProvideSettingsSharedPrefsFactory.create(applicationProvider));
      this.providePCSharedProvider = DoubleCheck.provider(ProxiCloudModule_ProvidePCSharedFactory.create(applicationProvider, provideSettingsSharedPrefsProvider));
      this.provideMoshiProvider = DoubleCheck.provider(ProxiCloudModule_ProvideMoshiFactory.create());
      this.enteredGeofencesStorageProvider = DoubleCheck.provider(EnteredGeofencesStorage_Factory.create(provideSettingsSharedPrefsProvider, provideMoshiProvider));
      this.provideDefaultSettingsProvider = DoubleCheck.provider(ProxiCloudModule_ProvideDefaultSettingsFactory.create(applicationProvider));
      this.provideGeofenceManagerProvider = DoubleCheck.provider(LocationModule_ProvideGeofenceManagerFactory.create(applicationProvider, permissionCheckerProvider, enteredGeofencesStorageProvider, provideDefaultSettingsProvider, providePCSharedProvider));
      this.provideGetLocationProvider = DoubleCheck.provider(LocationModule_ProvideGetLocationFactory.create(applicationProvider));
      this.provideWiFiManagerProvider = DoubleCheck.provider(ProxiCloudModule_ProvideWiFiManagerFactory.create(applicationProvider));
      this.locationInfoProvider = DoubleCheck.provider(LocationInfo_Factory.create(provideSettingsSharedPrefsProvider, permissionCheckerProvider, getLocationEnumProvider, getLifecycleProvider, provideGetLocationProvider, providePCSharedProvider));
      // Not wrapped in DoubleCheck, so every get on this provider returns a newly built
      // GetWifiScanResultsSynchronously.
      this.getWifiScanResultsSynchronouslyProvider = GetWifiScanResultsSynchronously_Factory.create(provideWiFiManagerProvider, applicationProvider);
      this.fcmManagerProvider = DoubleCheck.provider(FcmManager_Factory.create(provideGetLocationProvider, notificationCreatorProvider, getLocationEnumProvider, getLifecycleProvider, provideSettingsSharedPrefsProvider, applicationProvider, providePCSharedProvider));
      // Also not memoized, so each get yields a new HandleWifiScanResults, though its five inputs
      // are the shared instances.
      this.handleWifiScanResultsProvider = HandleWifiScanResults_Factory.create(provideGetLocationProvider, getLifecycleProvider, getLocationEnumProvider, provideGeofenceManagerProvider, providePCSharedProvider);
      // Starts a memoized chain running worker factory, then WorkManagerInitializer, then
      // ProxiCloudJobScheduler, then SchedulePeriodicJobs. As a result, ForegroundWifiManager,
      // ProxiCloudSdkImpl and SchedulePeriodicJobs all see the same scheduler object.
      this.proxiCloudWorkerFactoryProvider = DoubleCheck.provider(ProxiCloudWorkerFactory_Factory.create(providePCSharedProvider, getWifiScanResultsSynchronouslyProvider, fcmManagerProvider, handleWifiScanResultsProvider, getLifecycleProvider, getLocationEnumProvider, provideGetLocationProvider));
      this.workManagerInitializerProvider = DoubleCheck.provider(WorkManagerInitializer_Factory.create(applicationProvider, proxiCloudWorkerFactoryProvider));
      this.proxiCloudJobSchedulerProvider = DoubleCheck.provider(ProxiCloudJobScheduler_Factory.create(workManagerInitializerProvider));
      this.provideAidRetrieverProvider = DoubleCheck.provider(ProxiCloudModule_ProvideAidRetrieverFactory.create(applicationProvider));
      this.provideLocationManagerProvider = DoubleCheck.provider(LocationModule_ProvideLocationManagerFactory.create(applicationProvider));
      this.schedulePeriodicJobsProvider = DoubleCheck.provider(SchedulePeriodicJobs_Factory.create(proxiCloudJobSchedulerProvider));
    }

    @Override
    public void inject(PCFcmService pcFcmService) {
    }

    @Override
    public void inject(HandleFcmJob handleFcmJob) {
    }

    @Override
    public void inject(PCGeofenceReceiver pcGeofenceReceiver) {
      // Each call sets a newly built HandleGeofenceTransition on the given receiver.
      injectPCGeofenceReceiver(pcGeofenceReceiver);
    }

    @Override
    public void inject(PCLocationReceiver pcLocationReceiver) {
      injectPCLocationReceiver(pcLocationReceiver);
    }

    @Override
    public void inject(ProxiCloudSdkImpl proxiCloudSdkImpl) {
      injectProxiCloudSdkImpl(proxiCloudSdkImpl);
    }

    @Override
    public void inject(ScanWifiJob wifiJob) {
    }

    @Override
    public void inject(HandleCustomEventService handleCustomEventService) {
      injectHandleCustomEventService(handleCustomEventService);
    }

    @Override
    public void inject(PCLocationReceiver.Companion companion) {
    }

    @Override
    public void inject(RebootReceiver rebootReceiver) {
      injectRebootReceiver(rebootReceiver);
    }

    @Override
    public void inject(SendAnalyticsJob sendAnalyticsJob) {
    }

    @Override
    public void inject(LoadLayoutJob loadLayoutJob) {
    }

    /**
     * The argument itself is returned, and since handleGeofenceTransition() builds a new handler
     * per call, two receivers never share one.
     */
    @CanIgnoreReturnValue
    private PCGeofenceReceiver injectPCGeofenceReceiver(PCGeofenceReceiver instance) {
      PCGeofenceReceiver_MembersInjector.injectHandleGeofenceTransition(instance, handleGeofenceTransition());
      return instance;
    }

    @CanIgnoreReturnValue
    private PCLocationReceiver injectPCLocationReceiver(PCLocationReceiver instance) {
      // Hands over the shared geofence manager, the same object that HandleGeofenceTransition and
      // ForegroundWifiManager receive.
      PCLocationReceiver_MembersInjector.injectPcGeofenceManager(instance, provideGeofenceManagerProvider.get());
      return instance;
    }

    /**
     * Assigns nine members in sequence, with foregroundWifiManager() running first; on a first
     * injection it can construct most of the graph. Injecting the same instance twice replaces
     * only its ForegroundWifiManager, because the other eight members come from memoized
     * providers.
     */
    @CanIgnoreReturnValue
    private ProxiCloudSdkImpl injectProxiCloudSdkImpl(ProxiCloudSdkImpl instance) {
      ProxiCloudSdkImpl_MembersInjector.injectForegroundWifiManager(instance, foregroundWifiManager());
      ProxiCloudSdkImpl_MembersInjector.injectMetaDataParser(instance, metaDataParserProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectSharedPreferences(instance, provideSettingsSharedPrefsProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectAidRetriever(instance, provideAidRetrieverProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectLocationInfo(instance, locationInfoProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectPcShared(instance, providePCSharedProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectProxiCloudScheduler(instance, proxiCloudJobSchedulerProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectSchedulePeriodicJobs(instance, schedulePeriodicJobsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HandleCustomEventService injectHandleCustomEventService(
        HandleCustomEventService instance) {
      // All four members are shared instances, so repeated injections create nothing new once each
      // provider has been read.
      HandleCustomEventService_MembersInjector.injectGetLocationEnum(instance, getLocationEnumProvider.get());
      HandleCustomEventService_MembersInjector.injectGetLifecycle(instance, getLifecycleProvider.get());
      HandleCustomEventService_MembersInjector.injectGetLocation(instance, provideGetLocationProvider.get());
      HandleCustomEventService_MembersInjector.injectPcShared(instance, providePCSharedProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RebootReceiver injectRebootReceiver(RebootReceiver instance) {
      // Only PCShared is set, but its first get also builds the settings SharedPreferences
      // provider it depends on.
      RebootReceiver_MembersInjector.injectPcShared(instance, providePCSharedProvider.get());
      return instance;
    }
  }
}
