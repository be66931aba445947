/*
 * Backs the error screen with Unit state, passing the store config and full-screen router to
 * BaseViewModel. Because Dagger's generated Factory is an empty-args factory, the fragment creates
 * it without a saved-state handle.
 */
package com.yandex.pay.base.presentation.features.error.split

import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class ErrorViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
) : BaseViewModel<Unit, Unit>(
    Unit,
    storeConfig,
    router,
) {

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<ErrorViewModel>
}
