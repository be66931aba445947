/*
 * Adds a router to the store-hosting view model. Back presses, which BaseFragment forwards here,
 * navigate back unless a subclass overrides onBackPressed.
 */
package com.yandex.pay.core.mvi

import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.Router

internal abstract class BaseViewModel<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    storeConfig: StoreConfig,
    protected open val router: Router,
) : BaseStoreHostViewModel<STATE, SIDE_EFFECT>(initialState, storeConfig) {

    open fun onBackPressed() {
        router.goBack()
    }
}
