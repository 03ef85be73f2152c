/*
 * Supplies the I/O dispatcher and two long-lived coroutine scopes, one on Dispatchers.IO and one
 * on ProxiExecutors.mainExecutor. Both scopes are built by createSdkScope.
 */
package cloud.priravo.di

import cloud.priravo.sdk.Logger
import cloud.priravo.utils.ProxiExecutors

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Module
object CoroutinesModule {

    /**
     * Unscoped, but Dispatchers.IO is a process-wide object, so every injection gets the same
     * dispatcher.
     */
    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * One scope per component for background work; nothing in this module cancels it.
     */
    @Provides
    @Singleton
    @ProcessScope
    fun provideProcessScope(@IoDispatcher dispatcher: CoroutineDispatcher): CoroutineScope {
        return createSdkScope("proxiCloudProcessScope", dispatcher)
    }

    @Provides
    @Singleton
    @ProxiCloudScope
    fun provideProxiCloudScope(): CoroutineScope {
        // This scope runs its coroutines on ProxiExecutors.mainExecutor rather than
        // Dispatchers.Main.
        val dispatcher = ProxiExecutors.mainExecutor.asCoroutineDispatcher()
        return createSdkScope("proxiCloud", dispatcher)
    }

    /**
     * SupervisorJob stops one failed child from cancelling its siblings or the scope. The handler
     * logs exceptions thrown from launch, tagged with the scope name. Exceptions from async are
     * held for await and never reach the handler.
     */
    private fun createSdkScope(name: String, dispatcher: CoroutineDispatcher): CoroutineScope {
        val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                Logger.log.logError("CoroutineScopeExceptionHandler, scope '$name' failed", exception)
            }
        }
        return CoroutineScope(SupervisorJob() + dispatcher + CoroutineName(name) + exceptionHandler)
    }
}
