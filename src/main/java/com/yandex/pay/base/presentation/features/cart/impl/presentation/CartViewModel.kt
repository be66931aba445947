/*
 * Drives the cart screen, starting in a shimmer state whose placeholder count comes from the
 * saved-state bundle and replacing it with content built from each non-null cart info emission.
 * Items are sorted by sortIndex before the state is set. Show and close events go to metrics, with
 * the close event sent before the base back handling.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.base.metrica.events.EventCart
import com.yandex.pay.base.presentation.features.cart.impl.cases.GetCartInfoFlowUseCase
import com.yandex.pay.base.presentation.features.cart.impl.converters.toCartUiState
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.filterNotNull

internal class CartViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val getCartInfoFlowUseCase: GetCartInfoFlowUseCase,
    private val metrica: Metrica,
) : BaseViewModel<CartUiState, CartSideEffect>(
    initialState = CartUiState.ShimmerContent(
        itemCount = savedStateHandle.get<Int>(PRELOAD_ITEMS_COUNT_BUNDLE) ?: DEFAULT_PRELOAD_ITEMS_COUNT
    ),
    storeConfig = storeConfig,
    router = router,
) {

    init {
        metrica.send(EventCart.ShowScreen)
        // Runs during construction, so collection starts as soon as the view model exists.
        observeCartInfoRepository()
    }

    private fun observeCartInfoRepository() = intent {
        // filterNotNull drops null emissions, so the state stays shimmer, or keeps the last
        // content, until a non-null value arrives.
        getCartInfoFlowUseCase.execute().filterNotNull().collect {
            reducer {
                it.toCartUiState().apply {
                    // Sorting runs on the freshly converted state, so items with sortIndex 3, 1, 2
                    // end up ordered 1, 2, 3.
                    orderList = orderList.sortedBy { cartItem -> cartItem.sortIndex }
                }
            }
        }
    }

    override fun onBackPressed() {
        metrica.send(EventCart.CloseScreen)
        super.onBackPressed()
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CartViewModel>

    companion object {
        /**
         * Used when the bundle has no preload_items_count entry.
         */
        const val DEFAULT_PRELOAD_ITEMS_COUNT = 5
        const val PRELOAD_ITEMS_COUNT_BUNDLE = "preload_items_count"
    }
}
