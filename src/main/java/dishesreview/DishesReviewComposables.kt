/*
 * Draws the dishes review as a lazy list of the state's reviews, each with a title and a row of
 * five star marks. Taps go back to the view model as a dish id and a mark, and content binds the
 * screen to that view model's state and rating handler.
 */
package dishesreview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The composables of the dishes review screen.
 */
object DishesReviewComposables {

    /**
     * The whole screen for its view model.
     */
    val content: @Composable (DishesReviewViewModel) -> Unit = { viewModel ->
        DishesReviewScreen(
            state = viewModel.screenState,
            onRatingClick = viewModel::onDishRatingChanged,
        )
    }
}

/**
 * Every dish of the order with five marks; a tap on a mark rates the dish with it.
 */
@Composable
fun DishesReviewScreen(
    state: DishesReviewState,
    onRatingClick: (dishId: Int, rating: Int) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Items are keyed by review id, so ids must be unique within the list.
        items(state.dishReviews, key = { it.id }) { review ->
            Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
                // The rating's own dish name is shown, or the review title when that name is
                // empty.
                Text(
                    text = review.dishRatingUi.dishName.ifEmpty { review.title },
                    style = UiKitTheme.typography.titleStyle,
                    color = UiKitTheme.colors.textColor,
                )
                Row {
                    // Marks up to the rating are filled: a rating of 3 gives three filled marks
                    // and two empty ones, and a rating of 0 leaves all five empty.
                    for (mark in 1..MAX_RATING) {
                        Text(
                            text = if (mark <= review.dishRatingUi.rating) FILLED_MARK else EMPTY_MARK,
                            style = UiKitTheme.typography.titleStyle,
                            color = UiKitTheme.colors.textColor,
                            modifier = Modifier
                                .padding(end = UiKitTheme.spacings.contentSpacing)
                                .clickable(enabled = review.enabled) { onRatingClick(review.id, mark) },
                        )
                    }
                }
            }
        }
    }
}

private const val MAX_RATING = 5
private const val FILLED_MARK = "★"
private const val EMPTY_MARK = "☆"
