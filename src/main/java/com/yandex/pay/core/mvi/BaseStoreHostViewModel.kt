/*
 * Builds the store once at construction from the initial state and config, and exposes it as the
 * StoreHost store that the base fragments observe.
 */
package com.yandex.pay.core.mvi

import androidx.lifecycle.ViewModel
import com.yandex.pay.core.mvi.components.Store
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.core.mvi.components.store

internal abstract class BaseStoreHostViewModel<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    storeConfig: StoreConfig
) : ViewModel(), StoreHost<STATE, SIDE_EFFECT> {

    override val store: Store<STATE, SIDE_EFFECT> =
        store(initialState = initialState, config = storeConfig)
}
