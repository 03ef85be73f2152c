/*
 * Builds the SDK's dependency graph from an Application and a Logger and uses it to fill fields on
 * SDK classes. The builder checks that both inputs are present and creates one component. The
 * component's initialize method wires every provider once. Providers wrapped in DoubleCheck build
 * their object on the first get() and then return that cached object for the life of the
 * component. The other providers, and the private helper methods, produce a value on each call.
 * Each inject method fills one target type, either by calling the static methods of that type's
 * MembersInjector with these values or by doing nothing at all.
 */
package cloud.priravo.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import androidx.core.app.NotificationManagerCompat;

import cloud.priravo.sdk.ProxiCloudSdkImpl;
import cloud.priravo.sdk.ProxiCloudSdkImpl_MembersInjector;
import cloud.priravo.sdk.RebootReceiver;
import cloud.priravo.sdk.RebootReceiver_MembersInjector;
import cloud.priravo.sdk.advertisingid.AidRetriever;
import cloud.priravo.sdk.analytics.LoadLayoutJob;
import cloud.priravo.sdk.analytics.SendAnalyticsJob;
import cloud.priravo.sdk.firebase.FcmManager;
import cloud.priravo.sdk.firebase.FcmManager_Factory;
import cloud.priravo.sdk.firebase.FcmService;
import cloud.priravo.sdk.firebase.jobs.HandleFcmJob;
import cloud.priravo.sdk.geofencing.services.HandleGeofenceTransition;
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler;
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler_Factory;
import cloud.priravo.sdk.jobs.ProxiCloudWorkerFactory;
import cloud.priravo.sdk.jobs.ProxiCloudWorkerFactory_Factory;
import cloud.priravo.sdk.jobs.WorkManagerInitializer;
import cloud.priravo.sdk.jobs.WorkManagerInitializer_Factory;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.GeofenceReceiver;
import cloud.priravo.sdk.location.GeofenceReceiver_MembersInjector;
import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.location.LocationManager;
import cloud.priravo.sdk.location.LocationReceiver;
import cloud.priravo.sdk.location.LocationReceiver_MembersInjector;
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
import cloud.priravo.sdkv3.SharedEntryPoint;
import cloud.priravo.sdkv3.logger.Logger;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerProxiCloudComponent {
  private DaggerProxiCloudComponent() {
  }

  // Each call returns a separate builder, and each build() makes an independent component with its
  // own cached objects.
  public static ProxiCloudComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ProxiCloudComponent.Builder {
    private Application application;

    private Logger logger;

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException at once on null. Calling the setter
      // again replaces the earlier value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder logger(Logger logger) {
      this.logger = Preconditions.checkNotNull(logger);
      return this;
    }

    @Override
    public ProxiCloudComponent build() {
      // If application() or logger() was never called, build() throws IllegalStateException naming
      // the missing type. The builder keeps its values, so calling build() twice gives two
      // components that share the application and logger but none of their cached objects.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(logger, Logger.class);
      return new ProxiCloudComponentImpl(application, logger);
    }
  }

  private static final class ProxiCloudComponentImpl implements ProxiCloudComponent {
    private final Application application;

    private final Logger logger;

    private final ProxiCloudComponentImpl proxiCloudComponentImpl = this;

    /**
     * Assigned once in initialize and only read afterwards. Those wrapped in DoubleCheck hand out
     * one instance per component; the others go back to their factory on every get().
     */
    private Provider<Application> applicationProvider;

    private Provider<MetaDataParser> metaDataParserProvider;

    private Provider<NotificationCreator> notificationCreatorProvider;

    private Provider<SharedPreferences> provideSettingsSharedPrefsProvider;

    private Provider<SharedEntryPoint> provideSharedEntryPointProvider;

    private Provider<PermissionChecker> permissionCheckerProvider;

    private Provider<Logger> loggerProvider;

    private Provider<GeofenceManager> provideGeofenceManagerProvider;

    private Provider<GetLocation> provideGetLocationProvider;

    private Provider<LocationInfo> locationInfoProvider;

    private Provider<WifiManager> provideWiFiManagerProvider;

    private Provider<GetWifiScanResultsSynchronously> getWifiScanResultsSynchronouslyProvider;

    private Provider<FcmManager> fcmManagerProvider;

    private Provider<HandleWifiScanResults> handleWifiScanResultsProvider;

    private Provider<ProxiCloudWorkerFactory> proxiCloudWorkerFactoryProvider;

    private Provider<WorkManagerInitializer> workManagerInitializerProvider;

    private Provider<ProxiCloudJobScheduler> proxiCloudJobSchedulerProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<SchedulePeriodicJobs> schedulePeriodicJobsProvider;

    /**
     * Application and logger are also kept as plain fields because the helper methods below pass
     * them directly instead of going through the providers.
     */
    private ProxiCloudComponentImpl(Application applicationParam, Logger loggerParam) {
      this.application = applicationParam;
      this.logger = loggerParam;
      initialize(applicationParam, loggerParam);
    }

    private NotificationManagerCompat notificationManagerCompat() {
      // Not cached: each call asks the module factory again.
      return ProxiCloudModule_ProvideNotificationManagerFactory.provideNotificationManager(application);
    }

    private HandleGeofenceTransition handleGeofenceTransition() {
      // A new HandleGeofenceTransition is built for each GeofenceReceiver injected. Its
      // notification creator and SharedEntryPoint, however, are this component's cached ones.
      return new HandleGeofenceTransition(notificationCreatorProvider.get(), notificationManagerCompat(), provideSharedEntryPointProvider.get());
    }

    private GetLocation getLocation() {
      // Calls the module directly, like the unscoped provideGetLocationProvider, so each caller
      // gets the result of a separate call.
      return LocationModule_ProvideGetLocationFactory.provideGetLocation(application);
    }

    private WifiManager wifiManager() {
      return ProxiCloudModule.INSTANCE.provideWiFiManager(application);
    }

    private ForegroundWifiManager foregroundWifiManager() {
      // Built anew for each ProxiCloudSdkImpl injection. Its lifecycle, GetLocation and
      // WifiManager come from fresh module calls. LocationInfo, SharedEntryPoint and the job
      // scheduler are the cached ones, and the logger is the builder's instance.
      return new ForegroundWifiManager(application, ProxiCloudModule_ProvideLifecycleFactory.provideLifecycle(), getLocation(), wifiManager(), locationInfoProvider.get(), provideSharedEntryPointProvider.get(), proxiCloudJobSchedulerProvider.get(), logger);
    }

    private AidRetriever aidRetriever() {
      // A fresh module call each time, so AidRetriever is not shared between injected instances.
      return ProxiCloudModule_ProvideAidRetrieverFactory.provideAidRetriever(application);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam, final Logger loggerParam) {
      // InstanceFactory wraps the given object, so every get() returns exactly it.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Order matters in this method: each factory is given the providers it depends on when it is
      // created, so those must already be assigned. Moving a line above one it uses would hand the
      // factory a null provider; for example, the notification creator on the next line needs
      // metaDataParserProvider from this one. DoubleCheck builds nothing yet.
      this.metaDataParserProvider = DoubleCheck.provider(MetaDataParser_Factory.create(applicationProvider));
      this.notificationCreatorProvider = DoubleCheck.provider(NotificationCreator_Factory.create(applicationProvider, metaDataParserProvider));
      this.provideSettingsSharedPrefsProvider = DoubleCheck.provider(ProxiCloudModule_ProvideSettingsSharedPrefsFactory.create(applicationProvider));
      // SharedEntryPoint is built from the same cached settings preferences provider that
      // ProxiCloudSdkImpl's sharedPreferences field reads.
      this.provideSharedEntryPointProvider = DoubleCheck.provider(ProxiCloudModule_ProvideSharedEntryPointFactory.create(applicationProvider, provideSettingsSharedPrefsProvider));
      this.permissionCheckerProvider = DoubleCheck.provider(PermissionChecker_Factory.create(applicationProvider));
      this.loggerProvider = InstanceFactory.create(loggerParam);
      this.provideGeofenceManagerProvider = DoubleCheck.provider(LocationModule_ProvideGeofenceManagerFactory.create(applicationProvider, permissionCheckerProvider, provideSharedEntryPointProvider, loggerProvider));
      // Not wrapped in DoubleCheck. LocationInfo, FcmManager, HandleWifiScanResults and the worker
      // factory each receive this provider rather than one shared GetLocation.
      this.provideGetLocationProvider = LocationModule_ProvideGetLocationFactory.create(applicationProvider);
      this.locationInfoProvider = DoubleCheck.provider(LocationInfo_Factory.create(provideSettingsSharedPrefsProvider, permissionCheckerProvider, provideGetLocationProvider, provideSharedEntryPointProvider));
      // Also unscoped, and used only by the scan-results provider. foregroundWifiManager() calls
      // the module itself instead.
      this.provideWiFiManagerProvider = ProxiCloudModule_ProvideWiFiManagerFactory.create(applicationProvider);
      this.getWifiScanResultsSynchronouslyProvider = GetWifiScanResultsSynchronously_Factory.create(provideWiFiManagerProvider, applicationProvider, loggerProvider);
      this.fcmManagerProvider = DoubleCheck.provider(FcmManager_Factory.create(provideGetLocationProvider, notificationCreatorProvider, provideSettingsSharedPrefsProvider, applicationProvider, provideSharedEntryPointProvider));
      // Not cached: the cached worker factory receives this provider itself, not a single
      // HandleWifiScanResults.
      this.handleWifiScanResultsProvider = HandleWifiScanResults_Factory.create(provideGetLocationProvider, provideGeofenceManagerProvider, applicationProvider, provideSharedEntryPointProvider);
      this.proxiCloudWorkerFactoryProvider = DoubleCheck.provider(ProxiCloudWorkerFactory_Factory.create(provideSharedEntryPointProvider, getWifiScanResultsSynchronouslyProvider, fcmManagerProvider, handleWifiScanResultsProvider, provideGetLocationProvider));
      this.workManagerInitializerProvider = DoubleCheck.provider(WorkManagerInitializer_Factory.create(applicationProvider, loggerProvider, proxiCloudWorkerFactoryProvider));
      // One chain per component: the scheduler wraps the cached WorkManagerInitializer, which
      // wraps the cached worker factory.
      this.proxiCloudJobSchedulerProvider = DoubleCheck.provider(ProxiCloudJobScheduler_Factory.create(workManagerInitializerProvider));
      this.provideLocationManagerProvider = DoubleCheck.provider(LocationModule_ProvideLocationManagerFactory.create(applicationProvider, loggerProvider));
      // Uses the same cached scheduler provider that injectProxiCloudSdkImpl reads, so one
      // scheduler backs both.
      this.schedulePeriodicJobsProvider = DoubleCheck.provider(SchedulePeriodicJobs_Factory.create(proxiCloudJobSchedulerProvider));
    }

    /**
     * These types get no fields from this component, so this call, like the other empty inject
     * methods below, leaves the object unchanged.
     */
    @Override
    public void inject(FcmService fcmService) {
    }

    @Override
    public void inject(HandleFcmJob handleFcmJob) {
    }

    @Override
    public void inject(GeofenceReceiver geofenceReceiver) {
      injectGeofenceReceiver(geofenceReceiver);
    }

    @Override
    public void inject(LocationReceiver locationReceiver) {
      injectLocationReceiver(locationReceiver);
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
    public void inject(LocationReceiver.Companion companion) {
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

    @CanIgnoreReturnValue
    private GeofenceReceiver injectGeofenceReceiver(GeofenceReceiver instance) {
      // The geofence handler is built fresh for this receiver, and the logger is the instance
      // given to the builder.
      GeofenceReceiver_MembersInjector.injectHandleGeofenceTransition(instance, handleGeofenceTransition());
      GeofenceReceiver_MembersInjector.injectLogger(instance, logger);
      return instance;
    }

    @CanIgnoreReturnValue
    private LocationReceiver injectLocationReceiver(LocationReceiver instance) {
      // The GeofenceManager is cached, so every LocationReceiver injected by this component shares
      // one.
      LocationReceiver_MembersInjector.injectGeofenceManager(instance, provideGeofenceManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProxiCloudSdkImpl injectProxiCloudSdkImpl(ProxiCloudSdkImpl instance) {
      // Calls the static methods directly instead of an injector instance, in the same order as
      // injectMembers there. Only ForegroundWifiManager and AidRetriever come from fresh calls;
      // the other eight values come from DoubleCheck providers and are shared by every
      // ProxiCloudSdkImpl this component injects.
      ProxiCloudSdkImpl_MembersInjector.injectForegroundWifiManager(instance, foregroundWifiManager());
      ProxiCloudSdkImpl_MembersInjector.injectMetaDataParser(instance, metaDataParserProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectSharedPreferences(instance, provideSettingsSharedPrefsProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectAidRetriever(instance, aidRetriever());
      ProxiCloudSdkImpl_MembersInjector.injectLocationInfo(instance, locationInfoProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectSharedEntryPoint(instance, provideSharedEntryPointProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectProxiCloudScheduler(instance, proxiCloudJobSchedulerProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectSchedulePeriodicJobs(instance, schedulePeriodicJobsProvider.get());
      ProxiCloudSdkImpl_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HandleCustomEventService injectHandleCustomEventService(HandleCustomEventService instance) {
      // GetLocation comes from a fresh module call for each service, while SharedEntryPoint is the
      // cached one.
      HandleCustomEventService_MembersInjector.injectGetLocation(instance, getLocation());
      HandleCustomEventService_MembersInjector.injectSharedEntryPoint(instance, provideSharedEntryPointProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RebootReceiver injectRebootReceiver(RebootReceiver instance) {
      // This is the same cached SharedEntryPoint given to ProxiCloudSdkImpl and
      // HandleCustomEventService in this component.
      RebootReceiver_MembersInjector.injectSharedEntryPoint(instance, provideSharedEntryPointProvider.get());
      return instance;
    }
  }
}
