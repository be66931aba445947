/*
 * Immutable UI state for rating an order, where defaults describe an empty screen and the rating
 * parameter, comment parameter and header mode are derived from the stored fields.
 */
package ru.welnonix.feature.guest_happiness.order_review

import app.review.ui.CommentUi
import app.review.ui.ImprovementOption
import state.ViewState
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType
import ru.welnonix.feature.guest_happiness.extensions.needShowAdditionalForms
import ru.welnonix.feature.guest_happiness.view.RateOrderHeaderView.HeaderState

data class OrderReviewState(
    val orderId: Int = 0,
    val rating: Int = 0,
    val title: String = "",
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isFirstFeedbackSend: Boolean = false,
    val feedbackParameters: List<FeedbackParameter> = emptyList(),
    val answerParameters: List<FeedbackAnswerParameter> = emptyList(),
    val improvementOptions: List<ImprovementOption> = emptyList(),
    val comment: CommentUi? = null,
    val showAdditionalForms: Boolean = false,
) : ViewState {
    /**
     * The first INTEGER parameter is the rating, and a default FeedbackParameter stands in when
     * there is none, so ratingParam is never null.
     */
    val ratingParam = feedbackParameters.find { it.type == FeedbackParameterType.INTEGER } ?: FeedbackParameter()
    val commentParam = feedbackParameters.find { it.type == FeedbackParameterType.STRING }
    /**
     * This is true only when some STRING parameter exists, so an empty feedbackParameters list
     * gives false.
     */
    val isCommentParamAvailable = commentParam != null

    val headerState: HeaderState
        get() = when {
            // Loading is checked first, so a state with both isLoading and isSuccess shows LOADING
            // rather than SAVED.
            isLoading -> HeaderState.LOADING
            isSuccess -> HeaderState.SAVED
            else -> HeaderState.INITIAL
        }
}
