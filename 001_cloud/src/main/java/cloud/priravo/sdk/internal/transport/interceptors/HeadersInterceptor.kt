/*
 * Adds client identification headers to each request that passes through this OkHttp interceptor.
 * Each header value is fetched again from its provider or repository on every call. addAsciiHeader
 * then drops any value that is null, empty or not ASCII, instead of failing. The rebuilt header
 * set replaces the request's headers, and the chain proceeds with the new request.
 */
package cloud.priravo.sdk.internal.transport.interceptors

import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.providers.CurrentLocaleProvider
import cloud.priravo.sdk.data.providers.PlayServicesVersionProvider
import cloud.priravo.sdk.data.providers.UserAgentProvider
import cloud.priravo.sdk.data.repository.AdvertisingIdRepository
import cloud.priravo.sdk.data.repository.InstallationIdRepository
import cloud.priravo.utils.isAsciiString
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
internal class HeadersInterceptor @Inject constructor(
    private val userAgentProvider: UserAgentProvider,
    private val advertisingIdRepository: AdvertisingIdRepository,
    private val installationIdRepository: InstallationIdRepository,
    private val currentLocaleProvider: CurrentLocaleProvider,
    private val playServicesVersionProvider: PlayServicesVersionProvider
) : Interceptor {

    private companion object {
        private const val HEADER_INSTALLATION_IDENTIFIER = "X-iid"
        private const val HEADER_ADVERTISER_IDENTIFIER = "X-aid"
        private const val HEADER_USER_AGENT = "User-Agent"
        private const val HEADER_LOCALE = "X-Device-Locale"
        private const val HEADER_PLAY_SERVICES_VERSION = "X-Play-Services-Version"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The builder starts from the existing headers, and add appends rather than replaces, so a
        // header already on the request stays next to the one added here.
        val headersBuilder = request.headers.newBuilder()

        // Add custom headers
        headersBuilder.addAsciiHeader(HEADER_USER_AGENT, userAgentProvider.getUserAgent())
        headersBuilder.addAsciiHeader(
            HEADER_INSTALLATION_IDENTIFIER, installationIdRepository.installationId
        )
        headersBuilder.addAsciiHeader(HEADER_ADVERTISER_IDENTIFIER, advertisingIdRepository.getAdvertisingId())
        headersBuilder.addAsciiHeader(HEADER_LOCALE, currentLocaleProvider.getCurrentLocale())
        headersBuilder.addAsciiHeader(
            HEADER_PLAY_SERVICES_VERSION, playServicesVersionProvider.getPlayServicesVersion()
        )

        val newRequest = request.newBuilder()
            .headers(headersBuilder.build())
            .build()

        return chain.proceed(newRequest)
    }

    private fun Headers.Builder.addAsciiHeader(name: String, value: String?) {
        // OkHttp's Headers.Builder.add throws IllegalArgumentException for disallowed characters,
        // so this check keeps one bad value from aborting the whole request; a skipped header is
        // only logged at verbose level.
        if (!value.isNullOrEmpty() && value.isAsciiString()) {
            add(name, value)
        } else {
            Logger.log.verbose("Invalid or empty header, name: $name, value: $value")

        }
    }
}
