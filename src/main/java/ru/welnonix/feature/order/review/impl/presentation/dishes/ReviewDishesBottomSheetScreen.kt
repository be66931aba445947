package ru.welnonix.feature.order.review.impl.presentation.dishes

import androidx.compose.runtime.Composable
import dishesreview.DishesReviewScreen
import dishesreview.DishesReviewState

/**
 * The dishes of the reviewed order in the bottom sheet; a tap on a mark rates the dish through
 * the sheet's view model.
 */
@Composable
internal fun ReviewDishesBottomSheetScreen(
    state: DishesReviewState,
    fragment: DishesReviewBottomSheetFragment,
) {
    DishesReviewScreen(
        state = state,
        onRatingClick = fragment.viewModelDelegate::onDishRatingChanged,
    )
}
