/*
 * Passes the order feedback answer parameters of one order to the interactor's update call rather
 * than its send call, turns the reply into a Maybe of String and applies skipAllErrors.
 */
package app.lorlebex

import io.reactivex.Maybe
import ru.welnonix.data.network.common.skipAllErrors
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import javax.inject.Inject

internal class OrderFeedbackUpdater @Inject constructor(
    private val lorleBexInteractor: LorleBexInteractor
) {

    fun updateOrderFeedback(
        orderId: Int,
        answerParams: List<FeedbackAnswerParameter>
    ): Maybe<String> =
        lorleBexInteractor.updateOrderFeedbackForm(orderId, answerParams)
            .toMaybe()
            .skipAllErrors()
}
