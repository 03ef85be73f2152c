/*
 * Builds the Api used by the SDK. A Retrofit instance over the gateway base URL parses JSON with
 * the supplied Moshi and sends every request through an OkHttp client configured here. That client
 * adds a HeadersInterceptor fed by the user-agent, locale, advertising id, installation id and
 * Play Services version providers. It also keeps a disk response cache under the app cache
 * directory and applies one timeout to connect, read and write.
 */
package cloud.priravo.sdk.data.api

import android.app.Application

import cloud.priravo.sdk.data.providers.CurrentLocaleProvider
import cloud.priravo.sdk.data.providers.PlayServicesVersionProvider
import cloud.priravo.sdk.data.providers.UserAgentProvider
import cloud.priravo.sdk.data.repository.AdvertisingIdRepository
import cloud.priravo.sdk.data.repository.InstallationIdRepository
import cloud.priravo.sdk.internal.transport.interceptors.HeadersInterceptor

import com.squareup.moshi.Moshi

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object ApiProvider {

    /**
     * Api paths begin with '/', so Retrofit resolves them against the root of this host.
     */
    private const val BASE_URL: String = "https://cdn.vendor.example"

    /**
     * Directory name under application.cacheDir that holds the OkHttp response cache.
     */
    private const val CACHE_FILE = "proxi-cloud-http-cache"
    /**
     * Used for connect, read and write alike, so each phase may wait up to 30 seconds.
     */
    private const val CONNECTION_TIMEOUT_SECONDS = 30L
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, after which OkHttp evicts the least recently used
     * entries.
     */
    private const val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE: Long = 20L * 1024L * 1024L // 20 MiB

    /**
     * validateEagerly(false) defers checking the Api annotations until each method is first
     * called, so a malformed endpoint fails at call time rather than here.
     */
    @JvmStatic
    fun create(
        application: Application,
        userAgentProvider: UserAgentProvider,
        currentLocaleProvider: CurrentLocaleProvider,
        advertisingIdRepository: AdvertisingIdRepository,
        installationIdRepository: InstallationIdRepository,
        moshi: Moshi,
        playServicesVersionProvider: PlayServicesVersionProvider,
    ): Api = Retrofit.Builder()
        .validateEagerly(false)
        .baseUrl(BASE_URL)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(
            createOkhttpClient(
                application,
                userAgentProvider,
                advertisingIdRepository,
                installationIdRepository,
                currentLocaleProvider,
                playServicesVersionProvider,
            ),
        )
        .build()
        .create(Api::class.java)

    private fun createOkhttpClient(
        application: Application,
        userAgentProvider: UserAgentProvider,
        advertisingIdRepository: AdvertisingIdRepository,
        installationIdRepository: InstallationIdRepository,
        currentLocaleProvider: CurrentLocaleProvider,
        playServicesVersionProvider: PlayServicesVersionProvider,
    ): OkHttpClient {

        // HeadersInterceptor is an application interceptor, so it runs once per call, before the
        // cache and network layers see the request.
        return OkHttpClient.Builder()
            .addLogging()
            .addInterceptor(
                HeadersInterceptor(
                    userAgentProvider,
                    advertisingIdRepository,
                    installationIdRepository,
                    currentLocaleProvider,
                    playServicesVersionProvider,
                ),
            )
            .cache(Cache(File(application.cacheDir, CACHE_FILE), HTTP_RESPONSE_DISK_CACHE_MAX_SIZE))
            .retryOnConnectionFailure(true)
            .connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    // No logging interceptor is added; the builder is returned unchanged.
    private fun OkHttpClient.Builder.addLogging(): OkHttpClient.Builder {
        return this
    }
}
