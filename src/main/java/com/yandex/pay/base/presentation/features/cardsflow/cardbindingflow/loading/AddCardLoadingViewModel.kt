/*
 * View model for the card binding loading screen. All loading behaviour comes from
 * BaseLoadingViewModel. This class only sets the title and subtitle shown while a card is added.
 * It is built by an empty-args assisted factory, so the fragment calls create() with no saved
 * state.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.presentation.features.loading.BaseLoadingViewModel
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.strings.R
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class AddCardLoadingViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    router: BottomSheetRouter
) : BaseLoadingViewModel(storeConfig, router, getUserDetailsUseCase) {

    /**
     * This runs in the constructor, so the text is set once per view model instance, not again
     * when the view is recreated.
     */
    init {
        initViewModel()
    }

    private fun initViewModel() {
        initInitialState()
    }

    private fun initInitialState() {
        intent {
            reducer {
                // These are positional arguments, so they fill the first two parameters of the
                // state's copy, in order: title, then subtitle.
                state.copy(
                    R.string.ypay_add_card_loading_title,
                    R.string.ypay_loading_subtitle
                )
            }
        }
    }

    @AssistedFactory
    internal interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardLoadingViewModel>
}
