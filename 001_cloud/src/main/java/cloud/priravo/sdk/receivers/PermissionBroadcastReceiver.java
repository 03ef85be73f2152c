/*
 * Starts or stops location work when the SDK's permission-state broadcast arrives. onReceive first
 * has the SDK component fill the injected fields, ignores intents with no action or any other
 * action, then reads the "type" extra: 107 runs onPermissionSet, which starts scanning and
 * geofences, and 106 runs onPermissionRejected, which stops scanning only.
 */
package cloud.priravo.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.PermissionChecker;

import javax.inject.Inject;

public class PermissionBroadcastReceiver extends BroadcastReceiver {

    @Inject
    protected PermissionChecker permissionChecker;
    @Inject
    protected InternalApplicationBootstrapper bootstrapper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs on every broadcast, before the bootstrapper is touched; without it the
        // field would still be null and either handler would throw.
        ProxiCloudSdk.getInstance().getComponent().inject(this);
        String action = intent.getAction();

        if (action == null) {
            return;
        }

        if (action.equals("cloud.priravo.android.sdk.intent.permissionState")) {
            // A missing extra yields -1, which lands in the default branch and is only logged, as
            // is any value other than 106 or 107.
            int flagType = intent.getIntExtra("type", -1);

            switch (flagType) {
                case 106:
                    onPermissionRejected();
                    break;
                case 107:
                    onPermissionSet();
                    break;
                default:
                    Logger.log.logError("Unknown flagType");
                    break;
            }
        }
    }

    /**
     * This method starts the Scanner and geofences and logs the new state.
     */
    private void onPermissionSet() {
        bootstrapper.startScanning();
        bootstrapper.startGeofences();
        Logger.log.debug("Location Permission. Scanner should start");
    }

    /**
     * This method logs the new state and stops the Scanner.
     */
    private void onPermissionRejected() {
        Logger.log.debug("Location Permission. Scanner should stop");
        bootstrapper.stopScanning();
    }

}
