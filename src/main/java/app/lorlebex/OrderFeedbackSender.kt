/*
 * Sends the order feedback answer parameters of one order through the interactor's send call,
 * turns the reply into a Maybe of String and passes it through skipAllErrors.
 */
package app.lorlebex

import io.reactivex.Maybe
import ru.welnonix.data.network.common.skipAllErrors
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import javax.inject.Inject

internal class OrderFeedbackSender @Inject constructor(
    private val lorleBexInteractor: LorleBexInteractor
) {

    fun sendOrderFeedback(
        orderId: Int,
        answerParams: List<FeedbackAnswerParameter>
    ): Maybe<String> =
        lorleBexInteractor.sendOrderFeedbackForm(orderId, answerParams)
            .toMaybe()
            .skipAllErrors()
}
