/*
 * Holds one state snapshot, and the Any bound rules out nullable state types.
 */
package com.yandex.pay.core.mvi.components

internal data class StateContext<STATE : Any>(val state: STATE)
