/*
 * Receives HMS push messages and token updates for the SDK. handleMessage drops null messages,
 * messages outside the main process and messages that arrive while notifications are disabled. It
 * then reads the data map through HcmParser, builds a BeaconEvent and records it with the
 * analytics publisher. Unless the action is silent, it also queues a HandleMessageJob and
 * broadcasts the event to AppProcessReceiver. enableHcm subscribes to the topic and fetches the
 * token on a background thread; tokens from there and from the service pass through
 * saveAndSendNewToken, which keeps the last reported token in SharedPreferences so an unchanged
 * token is not reported again.
 */
package cloud.priravo.sdk.firebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.work.WorkManager;

import cloud.priravo.AppProcessReceiver;
import cloud.priravo.ProxiCloudJsonParser;
import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.action.Action;
import cloud.priravo.sdk.action.ActionFactory;
import cloud.priravo.sdk.action.ActionType;
import cloud.priravo.sdk.jobs.HandleMessageJob;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.utils.ProcessUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONException;

@Singleton
public class HcmManager {

    /**
     * Serves both as the SharedPreferences key for the last reported token and as the event name
     * passed to reportEvent.
     */
    private static final String HCM_SEND_TOKEN_EVENT_KEY = "hms_token";

    private final AnalyticsPublisher analyticsPublisher;
    private final LocationHelper locationHelper;
    private final NotificationCreator notificationCreator;
    private final SharedPreferences sharedPreferences;
    private final Context context;
    private final WorkManager workManager;
    private final ProxiCloudJsonParser proxiCloudJsonParser;

    @Inject
    public HcmManager(@Named("realBeaconActionHistoryPublisher") AnalyticsPublisher analyticsPublisher,
                      LocationHelper locationHelper, NotificationCreator notificationCreator,
                      SharedPreferences sharedPreferences, Context context,
                      WorkManager workManager, ProxiCloudJsonParser proxiCloudJsonParser) {
        this.analyticsPublisher = analyticsPublisher;
        this.locationHelper = locationHelper;
        this.notificationCreator = notificationCreator;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
        this.workManager = workManager;
        this.proxiCloudJsonParser = proxiCloudJsonParser;
    }

    /**
     * Does nothing when shouldHandleMessage rejects the message or when the data lacks eid,
     * action_type or trigger_id; a JSONException is logged rather than rethrown.
     */
    public void handleMessage(RemoteMessage remoteMessage) {
        if (shouldHandleMessage(remoteMessage)) {
            HcmParser hcmParser = new HcmParser(remoteMessage);
            if (hcmParser.isMessageValid()) {
                try {
                    Action action = ActionFactory.getAction(hcmParser.getActionType(), hcmParser.getMessage(), hcmParser.getEid(), 0L, hcmParser.getExpiryDate());
                    // The event is marked send-once and stamped with the current time, and the
                    // message's trigger id goes into the BeaconId.
                    BeaconEvent beaconEvent = new BeaconEvent.Builder().withAction(action).withBeaconId(new BeaconId("0000000000000000000000000000000000000000", hcmParser.getTriggerId())).withResolvedTime(System.currentTimeMillis()).withSendOnlyOnce(true).build();
                    beaconEvent.setGeohash(locationHelper.getGeohash());

                    // Analytics are recorded before the type check, so silent campaigns are
                    // counted even though the host app gets no callback.
                    analyticsPublisher.onActionPresented(beaconEvent);
                    if (beaconEvent.getAction().getType() == ActionType.SILENT) {
                        Logger.log.beaconResolveState(beaconEvent, "Silent campaign handled, no callback to host application");
                    } else {
                        // Non-silent actions take two routes: the action serialized to JSON is
                        // queued as background work, and the whole event is broadcast as the
                        // BEACON_EVENT extra.
                        workManager.enqueue(HandleMessageJob.create(proxiCloudJsonParser.toJson(action)));
                        Intent intent = new Intent(context, AppProcessReceiver.class);
                        intent.putExtra("BEACON_EVENT", beaconEvent);
                        // Setting the package keeps the broadcast within this app.
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    Logger.log.logError("Data could not be parsed", e);
                }
            }
        }
    }

    /**
     * The result of subscribe is not checked and the token is fetched on its own thread, so this
     * returns before the token arrives.
     */
    public void enableHcm() {
        subscribeToTopic();
        retrieveAndSendToken();
    }

    /**
     * Reports a token only when it differs from the stored one, which defaults to an empty string;
     * with "abc" stored, "abc" again does nothing, while "xyz" is first saved and then reported.
     */
    void saveAndSendNewToken(String token) {
        String currentToken = sharedPreferences.getString(HCM_SEND_TOKEN_EVENT_KEY, "");

        if (!TextUtils.equals(token, currentToken)) {
            sharedPreferences.edit().putString(HCM_SEND_TOKEN_EVENT_KEY, token).apply();
            ProxiCloudSdk.getInstance().reportEvent(HCM_SEND_TOKEN_EVENT_KEY, token);
        }
    }

    private void subscribeToTopic() {
        HmsMessaging.getInstance(context)
                  .subscribe("proxicloud");
    }


    /**
     * getToken is a blocking call, so it runs on a new thread; the app id is read from the
     * AGConnect config under client/app_id, and any exception is logged and the token is dropped.
     */
    private void retrieveAndSendToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                try {
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    saveAndSendNewToken(token);
                } catch (Exception e) {
                    Logger.log.logError("Could not retrieve HMS token", e);
                }
            }
        }).start();
    }

    private boolean shouldHandleMessage(RemoteMessage remoteMessage) {
        // Messages are processed only in the app's main process and only while notification
        // sending is enabled.
        return remoteMessage != null && ProcessUtils.isMainProcess(context) && notificationCreator.isSendingNotificationsEnabled();
    }
}
