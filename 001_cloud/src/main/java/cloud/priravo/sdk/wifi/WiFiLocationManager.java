/*
 * Tracks when the device comes near or leaves a configured set of Wi-Fi SSIDs and tells WifiSpot
 * listeners about each enter and exit. onCreate must run first: it restores the saved SSID set and
 * enter times, tries to register the scan-results receiver and obtains the WifiManager.
 * scheduleScan starts a main-looper loop that re-posts itself and calls scan, which expires stale
 * spots and then requests a system scan when permission, battery and a non-empty SSID set allow.
 * Results come back through WifiStateReceiver into onWiFiScanCompleted, which stamps each watched
 * SSID it sees in _wifiSpotsOnEnter. scanForExit drops entries older than _exitTime and saves the
 * map as JSON in SharedPreferences.
 */
package cloud.priravo.sdk.wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.utils.BatteryUtils;
import cloud.priravo.utils.ProcessUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WiFiLocationManager {
    private final Gson gson = new Gson();
    private static final String ALL_ZEROS_MAC_ADDRESS = "00:00:00:00:00:00";
    private static final String UNKNOWN_SSID = "<unknown ssid>";
    private final SharedPreferences sharedPreferences;

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private final WifiStateReceiver _receiver = new WifiStateReceiver();
    private final ArrayList<WifiSpot> _listeners = new ArrayList<WifiSpot>();
    private static final String WIFI_NETWORKS_STORAGE_KEY = "WIFI_SSIDS";
    private static final String WIFI_SPOTS_ON_ENTER_STORAGE_KEY = "WIFI_SPOTS_ON_ENTER";

    /**
     * Delay between loop iterations; scheduleScan raises any requested value below 30000 ms to
     * 30000.
     */
    private long _waitTimeInMls = 10000; //every 10 seconds
    /**
     * Milliseconds after the last sighting of an SSID before it counts as exited; setExitTime may
     * raise it to a 30-minute floor.
     */
    private long _exitTime = 1000000;
    /**
     * shouldScan refuses to scan while the BatteryUtils level is below this value.
     */
    private float _batteryLevel = 15;
    private WifiManager _wifiManager;
    private PermissionChecker checker;
    private Context _appContext;

    /**
     * Watched SSIDs; filter and onWiFiScanCompleted match scan SSIDs against it by exact string.
     */
    private Set<String> _wifiSpots = new HashSet<String>(128);
    /**
     * SSID to wall-clock time in ms of its last sighting; having a key means that spot is
     * currently entered.
     */
    private HashMap<String, Long> _wifiSpotsOnEnter = new HashMap<String, Long>(128);

    public WiFiLocationManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * registerReceiver runs before _wifiManager is assigned, so on a first call shouldScan sees
     * null and registration is left to the later scan call.
     */
    public void onCreate(final Context context) {
        _appContext = context.getApplicationContext();
        checker = new PermissionChecker(_appContext);
        loadEnteredWifiSpots();
        setSavedWifis();
        registerReceiver();

        try {
            _wifiManager = (WifiManager) _appContext.getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            _wifiManager = null;
        }
    }

    /**
     * Keeps the given set as the in-memory watch set and saves it, so setSavedWifis restores it
     * after a restart.
     */
    public void setWifis(Set<String> ssids) {
        _wifiSpots = ssids;
        sharedPreferences.edit().putStringSet(WIFI_NETWORKS_STORAGE_KEY, ssids).apply();
    }

    public void setSavedWifis() {
        // The set from getStringSet is copied because Android forbids modifying the instance it
        // returns.
        _wifiSpots = new HashSet<String>(sharedPreferences.getStringSet(WIFI_NETWORKS_STORAGE_KEY, new HashSet<String>()));
    }

    public void clear() {
        // Empties only the in-memory set; the saved copy stays and returns on the next
        // setSavedWifis.
        _wifiSpots.clear();
    }

    public void scheduleScan(long waitTimeInMls, long exitTime, float batteryLevel) {
        setExitTime(exitTime);
        _batteryLevel = batteryLevel;
        // For example, a request of 5000 ms is stored as 30000.
        if (waitTimeInMls < 30000) {
            waitTimeInMls = 30000;
        }
        _waitTimeInMls = waitTimeInMls;
        // Removing the pending callback before restarting keeps repeated calls from running
        // parallel loops; it also unregisters the receiver, which scan registers again.
        unscheduleScan();
        Logger.log.debug("WiFi - scheduleScan:" + waitTimeInMls + " exit:" + exitTime);

        if (checker.checkForPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            _scanCallback.run();
        } else {
            Logger.log.debug("WiFi - schedule canceled - missing permission "
                    + Manifest.permission.ACCESS_WIFI_STATE);
        }
    }

    public void unscheduleScan() {
        Logger.log.debug("WiFi - unscheduleScan");
        _handler.removeCallbacks(_scanCallback);
        onStopScan();
    }

    /**
     * Posts its next run before scanning, so the loop keeps going whatever scan returns; only
     * unscheduleScan stops it.
     */
    private final Runnable _scanCallback = new Runnable() {
        @Override
        public void run() {
            _handler.postDelayed(this, _waitTimeInMls);
            scan();
        }
    };

    /**
     * Returns true only when startScan accepted the request; exits are checked first so they are
     * still reported when shouldScan blocks the scan.
     */
    public boolean scan() {
        Logger.log.debug("WiFi - scan");
        scanForExit();
        if (!shouldScan()) {
            return false;
        }
        boolean returned = false;
        PermissionChecker checker = new PermissionChecker(_appContext);
        if (checker.checkForPermission(Manifest.permission.CHANGE_WIFI_STATE)) {
            try {
                returned = _wifiManager.startScan();
            } catch (Exception e) {
                Logger.log.logError("Wifi scan could not be started ", e);
            }

            if (!returned) {
                Logger.log.logError("WiFi scan not available");
            }
        } else {
            Logger.log.logError("WiFi - No " + Manifest.permission.CHANGE_WIFI_STATE + " permission");
        }
        // Registering again each cycle covers a receiver left unregistered by onCreate or removed
        // by onStopScan.
        registerReceiver();
        return returned;
    }

    public void registerReceiver() {
        if (shouldScan() && !_receiver.isRegistered) {
            _receiver.isRegistered = true;
            _appContext.registerReceiver(_receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
    }

    /**
     * A null input yields an empty list rather than null.
     */
    public List<ScanResult> filter(List<ScanResult> scans) {
        if (scans == null) {
            return new ArrayList<ScanResult>();
        }
        List<ScanResult> filtred = new ArrayList<ScanResult>();
        for (ScanResult result : scans) {
            if (_wifiSpots.contains(result.SSID)) {
                filtred.add(result);
            }
        }
        return filtred;
    }

    public void onStopScan() {
        scanForExit();
        if (_receiver.isRegistered) {
            // The flag is cleared before unregistering, so a failing unregister still leaves the
            // receiver marked as unregistered.
            _receiver.isRegistered = false;
            try {
                _appContext.unregisterReceiver(_receiver);
            } catch (Exception e) {
                Logger.log.logError("Wifi scan receiver already unregistered, ", e);
            }
        }
    }

    /**
     * When no new results are flagged, scanResults stays null, yet the connected SSID alone can
     * still trigger an enter event.
     */
    public void onWiFiScanCompleted(boolean newScanResultsAvailable) {
        Logger.log.debug("WiFi - WiFi scanned!");
        List<ScanResult> scanResults = null;
        if (newScanResultsAvailable) {
            try {
                scanResults = _wifiManager.getScanResults();
            } catch (SecurityException ex) {
                Logger.log.logError("WiFi scan error", ex.getCause());
                // A SecurityException ends scanning by unregistering the receiver; other errors
                // just drop this result.
                onStopScan();
                return;
            } catch (Exception ex) {
                Logger.log.logError("WiFi scan error", ex.getCause());
                ex.printStackTrace();
                return;
            }
        } else {
            Logger.log.debug("No new wifi scan results available");
        }

        // With no listeners the enter times are not refreshed, so watched spots can age out in
        // scanForExit.
        if (_listeners.isEmpty()) {
            Logger.log.debug("WiFi - No one is listening!");
            return;
        }

        HashSet<String> ssids;
        if (scanResults != null) {
            for (WifiSpot listener : _listeners) {
                listener.onWiFiScan(scanResults);
            }
            // Two extra slots leave room for the connected SSID added below.
            ssids = new HashSet<>(scanResults.size() + 2);
            for (ScanResult scan : scanResults) {
                ssids.add(scan.SSID);
            }
        } else {
            ssids = new HashSet<>(1);
        }

        long now = System.currentTimeMillis();
        String connectedWifiSsid = getConnectedWifiSsid();

        // The connected network counts as seen even when the scan did not list it.
        if (!TextUtils.isEmpty(connectedWifiSsid)) {
            ssids.add(connectedWifiSsid);
        }

        for (String ssid : ssids) {
            if (_wifiSpots.contains(ssid)) {
                // Example: watch set {Office}, Office seen with no map entry gives
                // onWiFiDetected("Office", true); seeing it next cycle only refreshes its time.
                boolean on = !_wifiSpotsOnEnter.containsKey(ssid);
                if (on) {
                    Logger.log.debug("WiFi - Spotted - " + ssid + " - onEnter");
                    for (WifiSpot listener : _listeners) {
                        listener.onWiFiDetected(ssid, true);
                    }
                } else {
                    Logger.log.debug("WiFi - Already onEnter - " + ssid);
                }

                // Refreshed on every sighting, so exit is measured from the latest one.
                _wifiSpotsOnEnter.put(ssid, now);
            }
        }
        scanForExit();
    }

    public void addListener(WifiSpot listener) {
        // Removing first keeps each listener in the list once, judged by equals.
        removeListener(listener);
        _listeners.add(listener);
    }

    public void removeListener(WifiSpot listener) {
        _listeners.remove(listener);
    }

    private boolean shouldScan() {
        if (_wifiManager == null) {
            return false;
        }

        if (!checker.checkForPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            return false;
        }

        // If the battery status cannot be read, the check is skipped and scanning goes ahead.
        try {
            if (BatteryUtils.getBatteryStatus(_appContext).getLevel() < _batteryLevel) {
                Logger.log.debug("WiFi - sorry not scanning. Bettery to low!");
                return false;
            }
        } catch (BatteryUtils.BatteryStatusException ignored) {
            // batteryStatus not available. Let's just take a chance.
        }

        if (_wifiSpots.isEmpty()) {
            Logger.log.debug("WiFi - Nothing to scan");
            return false;
        }
        return true;
    }

    private void scanForExit() {
        long now = System.currentTimeMillis();
        // Removing through the iterator avoids a ConcurrentModificationException while iterating
        // the key set.
        for (Iterator<String> iterator = _wifiSpotsOnEnter.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            Logger.log.debug("WiFi - Left time - " + key + "  " +
                    (_exitTime - (now - _wifiSpotsOnEnter.get(key))));
            // Example: with _exitTime 1800000 and a spot last seen 1900000 ms ago, it is removed
            // and listeners get onWiFiDetected(key, false).
            if (now - _wifiSpotsOnEnter.get(key) > _exitTime) {
                iterator.remove();
                Logger.log.debug("WiFi - NOT AVAILABLE - " + key + " onExit");
                for (WifiSpot listener : _listeners) {
                    listener.onWiFiDetected(key, false);
                }
            }
        }
        // The map is saved on every call, even when nothing expired.
        saveEnteredWifiSpots();
    }

    private void setExitTime(long exitTime) {
        long minExitTimeAndroidO = 30 * 60000;
        // Applies from API 27 upward: on API 28 a request of 600000 becomes 1800000, while on API
        // 26 it stays 600000.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && exitTime < minExitTimeAndroidO) {
            _exitTime = minExitTimeAndroidO;
        } else {
            _exitTime = exitTime;
        }
    }

    private void saveEnteredWifiSpots() {
        try {
            sharedPreferences.edit().putString(WIFI_SPOTS_ON_ENTER_STORAGE_KEY, gson.toJson(_wifiSpotsOnEnter))
                    .apply();
        } catch (Exception e) {
            Logger.log.logError("Entered wifi spots could not be saved ", e);
        }
    }

    private void loadEnteredWifiSpots() {
        try {
            String wifiSpotsJson = sharedPreferences.getString(WIFI_SPOTS_ON_ENTER_STORAGE_KEY, "");
            // With no saved value the string is empty, Gson returns null and the current map is
            // kept.
            HashMap<String, Long> tempWifiSpotMap = gson.fromJson(wifiSpotsJson, new TypeToken<HashMap<String, Long>>() {
            }.getType());
            if (tempWifiSpotMap != null) {
                _wifiSpotsOnEnter = tempWifiSpotMap;
            }
        } catch (Exception e) {
            Logger.log.logError("Eror loading entered wifi spots from file ", e);
        }
    }
    //==================
    //Broadcast receiver
    //==================

    private class WifiStateReceiver extends android.content.BroadcastReceiver {
        protected boolean isRegistered = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts in secondary processes are ignored, so only the main process handles
            // results.
            if (!ProcessUtils.isMainProcess(context)) return;
            if (intent.getAction() != null && intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // Before API 23 the results-updated extra does not exist, so every broadcast is
                // treated as fresh results.
                boolean scanResultUpdated = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                onWiFiScanCompleted(scanResultUpdated);
            } else {
                Logger.log.debug("WiFi - scan results not available:" + intent.getAction());
            }
        }
    }
    
    public long calculateWifiEventTime(ScanResult scanResult) {
        // ScanResult.timestamp is microseconds since boot; dividing by 1000 gives ms, and
        // subtracting it from elapsedRealtime gives the result's age. Example: elapsedRealtime
        // 500000 and timestamp 480000000 give an age of 20000 ms, so the event time is now minus
        // 20000.
        long elapsedMillisSinceEvent = SystemClock.elapsedRealtime()
                - (scanResult.timestamp / 1000);
        long eventTimestamp = System.currentTimeMillis() - elapsedMillisSinceEvent;

        // A negative wall-clock result is clamped to 0.
        if (eventTimestamp < 0) {
            return 0;
        }

        return eventTimestamp;
    }


    /**
     * Returns the ssid or empty String if no wifi connection exists.
     */
    public String getConnectedWifiSsid() {
        // Returns an empty string when no WifiManager was obtained.
        if (_wifiManager == null) {
            return "";
        } else {
            final WifiInfo wifiInfo = _wifiManager.getConnectionInfo();
            return getSsidInValidFormatFromConnectedWifiNetwork(wifiInfo);
        }
    }

    private String getSsidInValidFormatFromConnectedWifiNetwork(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return "";
        }
        String ssid = wifiInfo.getSSID();

        // Android returns quoted SSIDs for UTF-8 names; "\"Office\"" becomes Office, while a bare
        // pair of quotes (length 2) is returned unchanged.
        if (ssid.length() > 2 &&
                ssid.startsWith("\"") &&
                ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        } else {
            return wifiInfo.getSSID();
        }
    }

    public boolean isValidWifiScan(ScanResult scanResult) {
        // Rejects results with an empty SSID or BSSID, the "<unknown ssid>" placeholder, or an
        // all-zero BSSID.
        return !TextUtils.isEmpty(scanResult.SSID)
                && !TextUtils.equals(scanResult.SSID, UNKNOWN_SSID)
                && !TextUtils.isEmpty(scanResult.BSSID)
                && !TextUtils.equals(scanResult.BSSID, ALL_ZEROS_MAC_ADDRESS);
    }
}
