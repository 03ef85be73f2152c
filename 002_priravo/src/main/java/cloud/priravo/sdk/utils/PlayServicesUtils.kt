package cloud.priravo.sdk.utils

import android.app.Application
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

internal object PlayServicesUtils {

    /**
     * Any failure of the check, such as a missing Play services library, counts as unavailable.
     */
    fun isGooglePlayServicesAvailable(application: Application): Boolean = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        false
    }
}
