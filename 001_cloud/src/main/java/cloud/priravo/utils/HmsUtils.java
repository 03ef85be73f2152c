/*
 * Reports whether Huawei Mobile Services and their location classes are usable. The first answer
 * is cached for the rest of the process. A missing class or any other exception counts as
 * unavailable.
 */
package cloud.priravo.utils;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;

public class HmsUtils {
    /**
     * Null until the first check. After that it holds the result, so later calls ignore the
     * context they are given.
     */
    private static Boolean hmsResult = null;

    public static boolean isHmsEnabled(final Context context) {
        boolean result;
        if (hmsResult != null) return hmsResult;

        try {
            // Loading the class by name first makes builds without the HMS SDK land in the catch
            // and return false.
            Class.forName("com.huawei.hms.api.HuaweiApiAvailability");
            result = checkHms(context);
            if (result) {
                // the HMS location classes must also be on the classpath
                Class.forName("com.huawei.hms.location.LocationServices");
                Class.forName("com.huawei.hms.location.LocationResult");
            }

        } catch (Exception e) {
            result = false;
        }
        hmsResult = result;
        return result;
    }


    private static boolean checkHms(final Context context) {
        // 0 means Huawei Mobile Services are available
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }
}
