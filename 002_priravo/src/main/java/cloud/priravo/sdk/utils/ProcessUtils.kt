/*
 * Tells whether the code runs in the app's main process by finding this process's pid in the
 * running-process list and comparing its name with applicationInfo.processName. The first answer,
 * false included, is cached for the life of the object.
 */
package cloud.priravo.sdk.utils

import android.app.ActivityManager
import android.content.Context

object ProcessUtils {

    private var isMainProcess: Boolean? = null

    fun isMainProcess(context: Context): Boolean {
        if (isMainProcess == null) {
            isMainProcess = checkIsMainProcess(context)
        }

        return isMainProcess ?: false
    }

    private fun checkIsMainProcess(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

        val runningAppProcesses =
            activityManager?.runningAppProcesses ?: return false

        if (runningAppProcesses.isEmpty()) {
            return false
        }

        val mainProcessName = context.applicationInfo.processName
        val myPid = android.os.Process.myPid()

        for (process in runningAppProcesses) {
            if (myPid == process.pid) {
                if (mainProcessName == process.processName) {
                    return true
                }
            }
        }

        return false
    }


}
