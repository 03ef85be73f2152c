/*
 * Qualifier that selects the Dispatchers.IO binding in CoroutinesModule.
 */
package cloud.priravo.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
