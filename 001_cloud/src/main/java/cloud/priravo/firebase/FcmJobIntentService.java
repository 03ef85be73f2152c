/*
 * Turns a Firebase data message into an action to present. The message reaches the work queue as a
 * parcelable extra. Its data map is copied into a JSON object and passed to ActionFactory with the
 * action type, event id and an expiry time. The action is wrapped in a beacon event for analytics,
 * tagged with the current geohash and reported as presented, then broadcast locally for display.
 * onCreate injects the publisher and location helper before any work is handled.
 */
package cloud.priravo.firebase;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FixedJobIntentService;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.action.Action;
import cloud.priravo.sdk.action.ActionFactory;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.presenter.LocalBroadcastManager;
import cloud.priravo.sdk.resolver.BeaconEvent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;

public class FcmJobIntentService extends FixedJobIntentService {

    @Inject @Named("realBeaconActionHistoryPublisher") AnalyticsPublisher analyticsPublisher;
    @Inject LocationHelper locationHelper;

    public static void enqueue(Context context, RemoteMessage remoteMessage) {
        Intent intent = new Intent().putExtra("REMOTE_MESSAGE", remoteMessage);
        // The job id comes from the class name's hash, so every enqueue uses the same id and joins
        // the same job's queue.
        enqueueWork(context, FcmJobIntentService.class, FcmJobIntentService.class.getName().hashCode(), intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Throws IllegalStateException if ComponentInjector.create() has not yet run in this
        // process.
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        // The key must match the one used in enqueue, or this yields null and the data lookup
        // below fails.
        RemoteMessage remoteMessage = intent.getParcelableExtra("REMOTE_MESSAGE");

        Map<String, String> data = remoteMessage.getData();

        // A missing or non-numeric action_type and a missing or malformed eid are logged like a
        // JSON error, so the message is dropped and the service keeps running.
        try {

            // Building new JsonObject with data from FCM
            JsonObject message = new JsonObject();
            // A missing key makes data.get return null, which Gson stores as a JSON null, not an
            // absent property.
            message.addProperty("body", data.get("body"));
            message.addProperty("subject", data.get("subject"));
            message.addProperty("url", data.get("url"));
            // The expiry built next adds the TTL in seconds, scaled to milliseconds, to the sent
            // time: sent at 1,000,000 ms with a TTL of 60 s gives 1,060,000 ms.
            message.addProperty("payload", data.get("payload"));

            // Build Action object from JsonObject
            Action action = ActionFactory.getAction(Integer.parseInt(data.get("action_type")), message, UUID.fromString(data.get("eid")), 0, new Date((remoteMessage.getTtl() * 1000L) + remoteMessage.getSentTime()));

            // BeaconEvent for Tracking/Analytics
            final BeaconEvent beaconEvent = new BeaconEvent.Builder()
                    .withAction(action)
                    .withBeaconId(new BeaconId("0000000000000000000000000000000000000000", data.get("trigger_id")))
                    .withResolvedTime(System.currentTimeMillis())
                    .withSendOnlyOnce(true)
                    .build();

            // The geohash is set after build() because the builder has no step for it.
            beaconEvent.setGeohash(locationHelper.getGeohash());

            // Presentation is recorded before the broadcast, so it is logged even if no receiver
            // is registered.
            analyticsPublisher.onActionPresented(beaconEvent);

            // Broadcasting the action so it gets presented
            Intent notificationBroadcastIntent = new Intent("cloud.priravo.android.PRESENT_ACTION");
            notificationBroadcastIntent.putExtra("cloud.priravo.sdk.Action", action);
            // A local broadcast only reaches receivers registered in this process.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(notificationBroadcastIntent);

        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            // The message is only logged; a failed message is not retried.
            Logger.log.logError("Data could not be parsed", e);
        }
    }
}
