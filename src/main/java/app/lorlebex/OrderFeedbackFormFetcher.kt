/*
 * Loads the order feedback forms for one order from the interactor.
 */
package app.lorlebex

import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms

internal class OrderFeedbackFormFetcher(
    private val lorleBexInteractor: LorleBexInteractor
) {

    /**
     * timeout fails the Maybe with a TimeoutException if nothing arrives within 10 seconds; errors
     * are not skipped here, so they reach the caller.
     */
    fun fetchOrderFeedbackForm(orderId: Int): Maybe<FeedbackOrderForms> =
        lorleBexInteractor.getOrderFeedbackForm(orderId)
            .timeout(10, TimeUnit.SECONDS)
}
