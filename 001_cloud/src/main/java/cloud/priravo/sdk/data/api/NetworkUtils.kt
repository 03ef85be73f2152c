/*
 * Reports true only when the response came successfully from the network.
 */
package cloud.priravo.sdk.data.api

import retrofit2.Response

internal fun <T> Response<T>.isDataFresh(): Boolean {
    val networkResponse = this.raw().networkResponse
    return networkResponse?.isSuccessful == true
}
