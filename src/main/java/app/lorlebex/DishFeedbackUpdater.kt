/*
 * Passes the dish feedback answer forms of one order to the interactor's update call rather than
 * its send call, turns the reply into a Maybe of String and applies skipAllErrors.
 */
package app.lorlebex

import io.reactivex.Maybe
import ru.welnonix.data.network.common.skipAllErrors
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import javax.inject.Inject

internal class DishFeedbackUpdater @Inject constructor(
    private val lorleBexInteractor: LorleBexInteractor
) {

    fun updateDishFeedback(
        orderId: Int,
        answerForms: List<DishFeedbackAnswerForm>
    ): Maybe<String> =
        lorleBexInteractor.updateDishFeedbackForm(orderId, answerForms)
            .toMaybe()
            .skipAllErrors()
}
