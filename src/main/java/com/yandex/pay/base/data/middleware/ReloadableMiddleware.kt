/*
 * Feeds the latest value of baseFlow into loadData each time baseFlow emits or an update is
 * triggered, until the job returned by bindOnScope is cancelled. Subclasses supply clearData and
 * loadData and may wrap the pipeline around loadData through the before and after hooks. A reload
 * clears the data first and then sends a trigger.
 */
package com.yandex.pay.base.data.middleware

import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal abstract class ReloadableMiddleware<T>(
    private val coroutineScope: CoroutineScopes,
    private val baseFlow: Flow<T>
) : Middleware {

    /**
     * One replayed slot with DROP_OLDEST keeps only the newest trigger, and the initial emit lets
     * combine pass on the first base value without waiting for an explicit trigger.
     */
    private val _updateTriggerFlow =
        MutableSharedFlow<UpdateTrigger>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .apply { tryEmit(UpdateTrigger) }

    override fun bindOnScope(scope: CoroutineScope): Job {
        return _updateTriggerFlow
            // Each update trigger re-delivers the latest base value.
            .combine(baseFlow) { _, value -> value }
            .beforeLoadingData()
            .onEach { loadData(it) }
            .afterLoadingData()
            .launchIn(scope)
    }

    abstract fun clearData()

    protected abstract suspend fun loadData(data: T)

    protected open fun Flow<T>.beforeLoadingData(): Flow<T> = this

    protected open fun Flow<T>.afterLoadingData(): Flow<T> = this

    /**
     * Clearing before the trigger means the next loadData call starts from emptied data.
     */
    open fun triggerReload() {
        clearData()
        triggerUpdate()
    }

    open fun triggerUpdate() {
        if (!_updateTriggerFlow.tryEmit(UpdateTrigger)) {
            coroutineScope.appScope.launch { _updateTriggerFlow.emit(UpdateTrigger) }
        }
    }

    protected object UpdateTrigger
}
