package cloud.priravo.sdk.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;

import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.utils.BatteryUtils;

public class GeofenceWiFiService extends IntentService {
    public GeofenceWiFiService() {
        super("Proxi.Cloud.WiFiGeofence");
    }

    private Handler _handler;

    @Override
    public void onCreate() {
        super.onCreate();

        _handler = new Handler();
        _wiFiLocationManager = new WiFiLocationManager();

        try {
            // Below 15% battery, stop without scanning; if the level can't be read, scanning goes
            // ahead.
            if (BatteryUtils.getBatteryStatus(getApplicationContext()).getLevel() < 15.0F) {
                stopSelf();
                return;
            }
        } catch (BatteryUtils.BatteryStatusException e) {
            e.printStackTrace();
        }

        _wiFiLocationManager.onCreate(this);
        _wiFiLocationManager.onStartScan();

        // Set a timeout to kill the service after five minutes
        final long oneMinute = 60 * 1000;
        _handler.postDelayed(_killSelf, 5 * oneMinute);
    }

    @Override
    public void onDestroy() {
        // Drop the pending timeout so it can't run after destruction.
        _handler.removeCallbacks(_killSelf);

        _wiFiLocationManager.onStopScan();

        super.onDestroy();
    }

    private WiFiLocationManager _wiFiLocationManager;

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;

        // Handle the SCAN_RESULTS_AVAILABLE_ACTION to process a fresh WiFi scan
        final String action = intent.getAction();
        if (action != null && action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            _wiFiLocationManager.onWiFiScanCompleted();

            // Only the timeout sets -1, so the first late scan result is processed and then stops
            // the service. The counter is shared with the timeout on the main thread.
            synchronized (this) {
                if (_scanCompleted < 0) {
                    stopSelf();
                }

                _scanCompleted++;
            }

            return;
        }

    }

    private int _scanCompleted = 0;

    private Runnable _killSelf = new Runnable() {
        @Override
        public void run() {
            // If no scan finished before the timeout, stopping waits: -1 makes the next scan
            // result stop the service.
            synchronized (GeofenceWiFiService.this) {
                if (_scanCompleted < 1)
                    _scanCompleted = -1;
                else
                    stopSelf();
            }
        }
    };
}
