/*
 * Holds the split info screen's state and turns its two user actions into navigation. The
 * isUpgraded flag is read once from the SavedStateHandle at construction and defaults to false
 * when the key is absent. After that the state does not change here; the screen can only close or
 * open an external link flow.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.SplitInfoSideEffect
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.SplitInfoUiState
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class SplitInfoViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<SplitInfoUiState, SplitInfoSideEffect>(
    initialState = SplitInfoUiState(
        isUpgraded = savedStateHandle[IS_UPGRADED_KEY] ?: false
    ),
    storeConfig = storeConfig,
    router = router,
) {

    fun close() {
        router.goBack()
    }

    fun openSplitLink() {
        // Starts the external link feature as a separate flow, passing the split info address
        // under the "url" argument key.
        router.navToFlow(
            ExternalLinkFeature::class.java,
            args = mapOf("url" to SPLIT_INFO_LINK.toNavArg())
        )
    }

    /**
     * Dagger generates this factory; the fragment supplies the SavedStateHandle while the router
     * and store config come from the graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<SplitInfoViewModel>

    private companion object {
        /**
         * The initial state is only correct if this key matches the name under which the flag is
         * stored.
         */
        const val IS_UPGRADED_KEY = "isUpgraded"
        const val SPLIT_INFO_LINK = "https://split.yandex.ru"
    }
}
