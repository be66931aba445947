/*
 * Holds the immutable view state of the order-rating popup: the order and per-dish review UI, the
 * order and dish feedback parameters with their answers, and flags for loading, success and
 * scrolling. Derived values come from these fields: the order rating parameter once per instance,
 * the header state on every read, and checked radio text by lookup through the dish reviews.
 */
package ru.welnonix.feature.guest_happiness.popup

import app.review.ui.DishReviewUi
import app.review.ui.OrderReviewUi
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackForm
import ru.welnonix.feature.guest_happiness.extensions.needShowAdditionalForms
import ru.welnonix.feature.guest_happiness.view.RateOrderHeaderView
import state.ViewState

data class LorleBexPopupState(
    val orderId: Int = 0,
    val orderReview: OrderReviewUi = OrderReviewUi(),
    val dishReviews: List<DishReviewUi> = emptyList(),
    val orderFeedbackParameters: List<FeedbackParameter> = emptyList(),
    val orderAnswerParameters: List<FeedbackAnswerParameter> = emptyList(),
    val dishForms: List<DishFeedbackForm> = emptyList(),
    val dishesAnswerForms: List<DishFeedbackAnswerForm> = emptyList(),
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isFirstOrderFeedbackSend: Boolean = false,
    val isFirstDishFeedbackSend: Boolean = false,
    val needScrollToTop: Boolean = false,
    val showAdditionalForms: Boolean = false
) : ViewState {
    /**
     * Evaluated once when the instance is built, so each copy recomputes it; it takes the first
     * INTEGER parameter, or a default FeedbackParameter when none exists or the list is empty.
     */
    val orderRatingParam: FeedbackParameter =
        orderFeedbackParameters.firstOrNull { it.type == FeedbackParameterType.INTEGER }
            ?: FeedbackParameter()

    /**
     * Returns null when the dish or its radio group is missing, or when no value in the group is
     * checked; otherwise it returns the first checked value's name.
     */
    fun getCheckedRadioButtonText(dishId: Int, radioId: String): String? {
        val radioButtonsReviewUis =
            dishReviews.find { it.id == dishId }?.radioButtonsReviewUis ?: return null
        val radioButtonsReviewUi =
            radioButtonsReviewUis.find { it.id == radioId } ?: return null
        return radioButtonsReviewUi.values.find { it.checked }?.name
    }

    val headerState: RateOrderHeaderView.HeaderState
        get() {
            // Loading takes precedence, so isLoading and isSuccess both true still yield LOADING.
            return if (isLoading) {
                RateOrderHeaderView.HeaderState.LOADING
            } else {
                if (isSuccess) RateOrderHeaderView.HeaderState.SAVED
                else RateOrderHeaderView.HeaderState.INITIAL
            }
        }

    /**
     * A getter, so it follows the current rating on every read.
     */}
