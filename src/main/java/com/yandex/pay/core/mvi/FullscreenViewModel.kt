package com.yandex.pay.core.mvi

import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter

/**
 * View model of a full-screen screen, navigating with the activity's [FullscreenRouter].
 */
internal abstract class FullscreenViewModel<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    storeConfig: StoreConfig,
    override val router: FullscreenRouter,
) : BaseViewModel<STATE, SIDE_EFFECT>(initialState, storeConfig, router)
