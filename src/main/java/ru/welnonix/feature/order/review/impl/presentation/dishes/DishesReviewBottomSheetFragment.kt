package ru.welnonix.feature.order.review.impl.presentation.dishes

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import basefragment.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.AndroidEntryPoint
import dishesreview.DishesReviewViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

/**
 * Hilt injects this fragment. The view model comes from viewModels(), so it is scoped to this
 * fragment.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
internal class DishesReviewBottomSheetFragment : Hilt_DishesReviewBottomSheetFragment<DishesReviewViewModel>(), CrossFeatureFragment {
    override val viewModel: DishesReviewViewModel by viewModels()

    @Composable
    override fun renderContent(
        viewModel: DishesReviewViewModel,
    ) {
        // The state is read here and handed down, so the screen gets state and host fragment
        // rather than the view model.
        val screenState = viewModel.screenState
        ViewModelScreen(viewModel) {
            ReviewDishesBottomSheetScreen(
                state = screenState,
                fragment = this@DishesReviewBottomSheetFragment,
            )
        }
    }
}
