/*
 * Qualifier that selects the background CoroutineScope running on Dispatchers.IO.
 */
package cloud.priravo.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ProcessScope
