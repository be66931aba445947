/*
 * Sends the dish feedback answer forms of one order through the interactor's send call, turns the
 * reply into a Maybe of String and passes it through skipAllErrors.
 */
package app.lorlebex

import io.reactivex.Maybe
import ru.welnonix.data.network.common.skipAllErrors
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import javax.inject.Inject

internal class DishFeedbackSender @Inject constructor(
    private val lorleBexInteractor: LorleBexInteractor
) {

    fun sendDishFeedback(
        orderId: Int,
        answerForms: List<DishFeedbackAnswerForm>
    ): Maybe<String> =
        lorleBexInteractor.sendDishFeedbackForm(orderId, answerForms)
            .toMaybe()
            .skipAllErrors()
}
