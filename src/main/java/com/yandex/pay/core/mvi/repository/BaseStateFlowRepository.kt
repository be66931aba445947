/*
 * Holds one state value behind a read-only StateFlow; it changes only through reduce, which
 * applies the reducer atomically via update.
 */
package com.yandex.pay.core.mvi.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseStateFlowRepository<T>(initialState: T) {
    private val mutableStateFlow = MutableStateFlow(initialState)
    val stateFlow = mutableStateFlow.asStateFlow()
    val currentState: T
        get() = stateFlow.value

    fun reduce(reducer: (state: T) -> T) =
        mutableStateFlow.update(reducer)
}
