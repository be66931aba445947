/*
 * Holds the review of one order's dishes, built from the feedback forms in the screen's arguments,
 * and sends each rating as soon as the guest picks it. A rating first updates the shown review and
 * sets isLoading. The answer is then posted for the order, and isLoading is reset when the send
 * ends, whether it succeeds or fails. Pending sends are dropped when the view model is cleared.
 */
package dishesreview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.lorlebex.DishFeedbackSender
import app.review.ui.DishReviewUi
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.feature.guest_happiness.extensions.toDishReviews
import ru.welnonix.feature.guest_happiness.extensions.toFeedbackAnswerParameterList
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.BaseScreenViewModel

/**
 * The dishes of one order with the rating the guest gave each.
 */
data class DishesReviewState(
    val orderId: Int = 0,
    val dishReviews: List<DishReviewUi> = emptyList(),
    val isLoading: Boolean = false,
)

/**
 * The review of an order's dishes: the dish forms come in the screen's arguments
 * ([ARG_DISHES_FEEDBACK_DATA]), and every rating the guest gives is sent at once.
 */
@HiltViewModel
class DishesReviewViewModel @Inject internal constructor(
    private val dishFeedbackSender: DishFeedbackSender,
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    private val forms = savedStateHandle.get<FeedbackDishForms>(ARG_DISHES_FEEDBACK_DATA) ?: FeedbackDishForms()

    var screenState by mutableStateOf(
        DishesReviewState(orderId = forms.orderId, dishReviews = forms.toDishReviews()),
    )
        private set

    private val disposables = CompositeDisposable()

    fun onDishRatingChanged(dishId: Int, rating: Int) {
        // A rating is sent only if the dish has a review on screen and its form holds the
        // parameter that the review's rating stands for; otherwise nothing changes.
        val review = screenState.dishReviews.firstOrNull { it.id == dishId } ?: return
        val parameter = forms.dishForms.firstOrNull { it.dishId == dishId }
            ?.parameters
            ?.firstOrNull { it.id == review.dishRatingUi.id }
            ?: return
        val answerForms = listOf(
            DishFeedbackAnswerForm(
                dishId = dishId,
                parameters = parameter.toFeedbackAnswerParameterList(valueInteger = rating),
            ),
        )
        // The state is updated before the send, so the new mark shows at once even if the send
        // later fails.
        screenState = screenState.copy(
            dishReviews = screenState.dishReviews.map {
                if (it.id == dishId) it.copy(dishRatingUi = it.dishRatingUi.copy(rating = rating)) else it
            },
            isLoading = true,
        )
        // The order id is read from the state just updated. doFinally runs after success, error or
        // disposal alike.
        disposables.add(
            dishFeedbackSender.sendDishFeedback(screenState.orderId, answerForms)
                .observeOn(MainThreadSchedulers.mainThread())
                .doFinally { screenState = screenState.copy(isLoading = false) }
                .subscribe(),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val ARG_DISHES_FEEDBACK_DATA = "popup_dishes_feedback_data"
    }
}
