/*
 * Qualifier that selects the CoroutineScope running on ProxiExecutors.mainExecutor.
 */
package cloud.priravo.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ProxiCloudScope
