/*
 * Turns each triggerUpdate call into a MiddlewaresUpdateRequest on a shared flow, which consumers
 * read through requestsFlow. Because the class is session-scoped, one instance serves both roles.
 */
package com.yandex.pay.base.data.middleware.update

import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@SessionScope
internal class MiddlewaresUpdateRepository @Inject constructor() :
    MiddlewaresUpdateRequestStore, MiddlewaresUpdateTrigger {

    /**
     * There is no replay, so only active collectors see a request. The single buffer slot with
     * DROP_OLDEST makes tryEmit succeed even during a burst.
     */
    private val _requestsFlow = MutableSharedFlow<MiddlewaresUpdateRequest>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val requestsFlow: Flow<MiddlewaresUpdateRequest> = _requestsFlow

    override fun triggerUpdate() {
        _requestsFlow.tryEmit(MiddlewaresUpdateRequest)
    }

}
