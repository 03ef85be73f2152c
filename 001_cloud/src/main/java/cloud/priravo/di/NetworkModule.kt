/*
 * Builds the single OkHttpClient that the SDK's network code shares. It adds a headers
 * interceptor, optional header logging and a status-code response header. It also sets up a 5 MB
 * disk cache when a cache directory exists, and 30-second timeouts.
 */
package cloud.priravo.di

import android.content.Context

import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.internal.transport.interceptors.HeadersInterceptor

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

@Module
internal object NetworkModule {
    /**
     * .toLong() binds only to the last 1024, but the product is still a Long: 5 × 1024 × 1024 =
     * 5,242,880 bytes.
     */
    private const val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 5 * 1024 * 1024.toLong()
    private const val CONNECTION_TIMEOUT = 30L

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // The level is read once, when the singleton is created, so turning verbose logging on
        // afterwards does not start HTTP logging. HEADERS logs request and response lines and
        // headers, but no bodies.
        interceptor.level = if (Logger.isVerboseLoggingEnabled()) {
            HttpLoggingInterceptor.Level.HEADERS
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        return interceptor
    }

    @Provides
    @Singleton
    fun provideOkhttpClient(
        headersInterceptor: HeadersInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so the logger sees the request
        // after HeadersInterceptor has changed it.
        okHttpClientBuilder.addInterceptor(headersInterceptor)
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)
        // As a network interceptor, this runs only for requests that reach the network. It copies
        // the status code, for example 200, into an okhttp-header response header.
        okHttpClientBuilder.addNetworkInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val response = chain.proceed(chain.request())
                return response.newBuilder()
                    .addHeader("okhttp-header", response.code.toString())
                    .build()
            }
        })
        okHttpClientBuilder.retryOnConnectionFailure(true)

        if (context.cacheDir != null) {
            val httpCacheDirectory = File(context.cacheDir, "HttpResponseCache")
            okHttpClientBuilder.cache(Cache(httpCacheDirectory, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE))
        }

        okHttpClientBuilder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)

        return okHttpClientBuilder.build()
    }
}
