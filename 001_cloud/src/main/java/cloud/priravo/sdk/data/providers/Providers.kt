package cloud.priravo.sdk.data.providers

/*
 * The values HeadersInterceptor sends with every request. Only the members it calls are here; a
 * null or non-ASCII value leaves its header out.
 */

interface UserAgentProvider {
    fun getUserAgent(): String?
}

interface CurrentLocaleProvider {
    fun getCurrentLocale(): String?
}

interface PlayServicesVersionProvider {
    fun getPlayServicesVersion(): String?
}
