/*
 * Wraps each Retrofit call to the remote API in a uniform ApiResult and passes the stored API key
 * on every request. The public methods hand their call to safeApiCall, which checks the key and
 * runs the call. It maps a successful response to Success, a non-2xx response to HttpError, and
 * any other thrown error to IOError. Success results also record whether the data came from the
 * network.
 */
package cloud.priravo.sdk.data.api

import cloud.priravo.sdk.data.api.model.ApiResult
import cloud.priravo.sdk.data.api.model.NullBodyResponseApiException
import cloud.priravo.sdk.data.api.model.SettingsResponse
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response

internal class ApiService(
    private val api: Api,
    private val apiKey: String
) {

    suspend fun getEventReactions(): ApiResult<ResponseBody> = safeApiCall {
        api.getEventReactions(apiKey)
    }

    suspend fun getSettings(): ApiResult<SettingsResponse> = safeApiCall {
        api.getSettings(apiKey)
    }

    suspend fun checkUserInTargetGroup(
        triggerIdentifier: String,
        advertisingId: String
    ): ApiResult<Unit> = safeApiCall {
        api.checkUserInTargetGroup(
            apiKey,
            triggerIdentifier,
            advertisingId
        )
    }

    /**
     * Inline with reified T so extractSuccessResult can compare T against Unit at runtime.
     */
    private suspend inline fun <reified T> safeApiCall(
        crossinline apiCall: suspend () -> Response<T>?
    ) : ApiResult<T> {
        return try {
            // An empty key throws IllegalStateException, which the generic catch turns into
            // IOError, so no request is sent.
            check(apiKey.isNotEmpty()) { "ApiService, API key is empty" }

            val response = apiCall.invoke() ?: throw NullBodyResponseApiException("API returned no response")

            if(response.isSuccessful) {
                extractSuccessResult(response)
            } else {
                ApiResult.HttpError(
                    code = response.code(),
                    message = response.message()
                )
            }
        } catch (ce: CancellationException) {
            //we must not catch or swallow the cancellation exception
            throw ce
        } catch (throwable: Throwable) {
            // Covers the empty-key check, null responses, null bodies and network failures alike.
            ApiResult.IOError(throwable = throwable)
        }
    }

    private inline fun <reified T> extractSuccessResult(
        response: Response<T>
    ): ApiResult.Success<T> {
        
        //support Unit body type
        if(T::class == Unit::class) {
            // Bodyless endpoints such as checkUserInTargetGroup succeed without reading the body,
            // which may be null.
            return ApiResult.Success(
                Unit as T,
                isFresh = response.isDataFresh()
            )
        } else {
            return ApiResult.Success(
                data = response.body() ?:
                throw NullBodyResponseApiException("API returned 200 OK but body is null"),
                isFresh = response.isDataFresh()
            )
        }
    }
}
