/*
 * Parcelable action id with optional expiry, plus an instance UUID that defaults to random.
 */
package cloud.priravo.sdk.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

@Parcelize
data class Action @JvmOverloads constructor(
    val actionId: UUID,
    val expiryDate: Date?,
    val instanceUuid: UUID = UUID.randomUUID()
) : Parcelable
