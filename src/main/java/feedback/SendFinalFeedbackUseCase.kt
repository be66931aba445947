package feedback

import app.lorlebex.FeedbackSubmitter
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm

/**
 * Sends the order and dish answers as the final feedback of the order; the server marks the
 * feedback as passed.
 */
class SendFinalFeedbackUseCase @Inject constructor(
    lorleBexInteractor: LorleBexInteractor,
) {
    private val feedbackSubmitter = FeedbackSubmitter(lorleBexInteractor)

    operator fun invoke(
        orderId: Int,
        orderAnswerParams: List<FeedbackAnswerParameter>,
        dishesAnswerForms: List<DishFeedbackAnswerForm>,
    ): Single<Pair<String, String>> =
        feedbackSubmitter.submitFeedbackForms(orderId, orderAnswerParams, dishesAnswerForms)
}
