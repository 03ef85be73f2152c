/*
 * Retrofit description of the gateway endpoints, each keyed by the apiKey path segment. Settings,
 * event reactions and the trigger check are suspend calls. Analytics history is posted through a
 * Retrofit Call that the caller must execute or enqueue.
 */
package cloud.priravo.sdk.data.api

import cloud.priravo.sdk.data.api.model.SettingsResponse
import cloud.priravo.sdk.internal.transport.model.HistoryBody

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

internal interface Api {
    /**
     * The platform query is fixed in the path, so every settings request asks for the android
     * variant.
     */
    @GET("/api/v2/sdk/gateways/{apiKey}/settings.json?platform=android")
    suspend fun getSettings(@Path("apiKey") apiKey: String): Response<SettingsResponse>?

    @Headers("Cache-Control: public, max-age=0")
    @GET("/api/v2/sdk/gateways/{apiKey}/interactions.json")
    @Streaming
    suspend fun getEventReactions(@Path("apiKey") apiKey: String): Response<ResponseBody>?

    @POST("/api/v2/sdk/gateways/{apiKey}/analytics.json")
    fun publishHistory(@Path("apiKey") apiKey: String, @Body body: HistoryBody): Call<Void>

    /**
     * The body is read as Unit, so the caller learns the answer only from the response status.
     */
    @GET("/api/v2/sdk/gateways/{apiKey}/triggers/{triggerIdentifier}/{AID}.json")
    suspend fun checkUserInTargetGroup(
        @Path("apiKey") apiKey: String?,
        @Path("triggerIdentifier") triggerIdentifier: String,
        @Path("AID") aid: String,
    ): Response<Unit>?
}
