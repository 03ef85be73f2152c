/*
 * A single location lookup, where the Result may hold null.
 */
package cloud.priravo.sdk.location

import android.location.Location

interface GetLocation {

    operator fun invoke(): Result<Location?>
}
