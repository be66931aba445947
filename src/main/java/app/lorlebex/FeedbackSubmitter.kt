/*
 * Submits the order answers and dish answer forms of one order together, routing each list to an
 * update or send call and pairing both replies into one result.
 */
package app.lorlebex

import io.reactivex.Single
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import javax.inject.Inject

internal class FeedbackSubmitter @Inject constructor(
    private val lorleBexInteractor: LorleBexInteractor
) {

    fun submitFeedbackForms(
        orderId: Int,
        orderAnswerParams: List<FeedbackAnswerParameter>,
        dishesAnswerForms: List<DishFeedbackAnswerForm>
    ): Single<Pair<String, String>> {
        // Non-empty answers update an existing form, otherwise the form is sent anew
        val orderFeedback = if (orderAnswerParams.isNotEmpty())
            lorleBexInteractor.updateOrderFeedbackForm(orderId, orderAnswerParams, true)
        else
            lorleBexInteractor.sendOrderFeedbackForm(orderId, orderAnswerParams, true)
        // This choice does not depend on the order branch, so non-empty order answers with no dish
        // forms give an order update plus a dish send.
        val dishesFeedback = if (dishesAnswerForms.isNotEmpty())
            lorleBexInteractor.updateDishFeedbackForm(orderId, dishesAnswerForms, true)
        else
            lorleBexInteractor.sendDishFeedbackForm(orderId, dishesAnswerForms, true)
        // zip emits only after both Singles succeed, with the order reply first and the dish reply
        // second; an error from either fails the whole result.
        return Single.zip(
            orderFeedback,
            dishesFeedback
        ) { orderFeedbackResponce: String, dishesFeedbackResponce: String ->
            orderFeedbackResponce to dishesFeedbackResponce
        }
    }
}
