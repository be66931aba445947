/*
 * Hosts the dishes review bottom sheet as a Hilt-injected Compose fragment. One fragment-scoped
 * view model, created lazily by viewModels(), serves as both the delegate and the contract that
 * the base class uses. ScreenContent passes that view model's screen state and this fragment down
 * to the screen composable.
 */
package ru.welnonix.feature.order.review.impl.presentation.dishes

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import base.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.AndroidEntryPoint
import dishesreview.DishesReviewViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
internal class DishesReviewBottomSheetFragment : Hilt_DishesReviewBottomSheetFragment<DishesReviewViewModel>(), CrossFeatureFragment {
    private val viewModel: DishesReviewViewModel by viewModels()

    /**
     * Both overrides return the same private instance, so the delegate and the contract cannot
     * point at different view models.
     */
    override val viewModelDelegate: DishesReviewViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(
        viewModel: DishesReviewViewModel,
    ) {
        // The state is read from the view model argument before entering ViewModelScreen and is
        // handed unchanged to the screen.
        val screenState = viewModel.screenState
        ViewModelScreen(viewModel) {
            ReviewDishesBottomSheetScreen(
                state = screenState,
                fragment = this@DishesReviewBottomSheetFragment,
            )
        }
    }
}
