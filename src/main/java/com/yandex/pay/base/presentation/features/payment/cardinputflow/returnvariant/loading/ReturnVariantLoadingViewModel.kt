/*
 * Drives the card-return loading screen by reusing BaseLoadingViewModel, which gets the store
 * config, router and user-details use case. On top of that it only sets the title and subtitle
 * string resources, once, through a reducer intent sent from the init block.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.presentation.features.loading.BaseLoadingViewModel
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class ReturnVariantLoadingViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    router: FullscreenRouter,
) : BaseLoadingViewModel(storeConfig, router, getUserDetailsUseCase) {

    /**
     * The superclass is set up before this block runs, so the base store already exists when the
     * intent is sent.
     */
    init {
        initViewModel()
    }

    private fun initInitialState() {
        intent {
            reducer {
                // copy keeps every other field of the base loading state and replaces only the two
                // text resource ids.
                state.copy(
                    titleId = com.yandex.pay.core.strings.R.string.ypay_add_card_loading_title,
                    subTitleId = com.yandex.pay.core.strings.R.string.ypay_loading_subtitle,
                )
            }
        }
    }

    private fun initViewModel() {
        initInitialState()
    }

    /**
     * The factory has no assisted parameters, so it is an empty-args factory and its create()
     * takes nothing.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<ReturnVariantLoadingViewModel>
}
