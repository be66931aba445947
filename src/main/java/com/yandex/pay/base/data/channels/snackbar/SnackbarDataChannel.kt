/*
 * An activity-scoped, in-memory bus for snackbar events: one instance implements both the emitter
 * and the observer side, so events passed to tryEmit reach collectors of the same shared flow.
 */
package com.yandex.pay.base.data.channels.snackbar

import com.yandex.pay.core.di.scopes.ActivityScope
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@ActivityScope
internal class SnackbarDataChannel @Inject constructor() :
    SnackbarDataEmitter,
    SnackbarDataObserver {

    /**
     * With no replay, events sent while nobody collects are lost; ten buffered slots with
     * DROP_OLDEST mean tryEmit never suspends, and a slow collector loses the oldest events.
     */
    private val _events = MutableSharedFlow<SnackbarEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun discardSnackbar(titleRes: Int) {
        _events.tryEmit(SnackbarEvent.Discard(titleRes))
    }

    override fun emitSnackbarData(snackbarEvent: SnackbarEvent) {
        _events.tryEmit(snackbarEvent)
    }

    override val snackbarDataFlow: SharedFlow<SnackbarEvent>
        get() = _events.asSharedFlow()
}
