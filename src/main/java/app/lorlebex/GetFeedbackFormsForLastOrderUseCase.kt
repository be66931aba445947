package app.lorlebex

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms

/**
 * The order form and the dish forms of an order's feedback, fetched together. Fails when either
 * form is missing.
 */
class GetFeedbackFormsForLastOrderUseCase @Inject constructor(
    private val lorleBexInteractor: LorleBexInteractor,
) {
    private val orderFeedbackFormFetcher = OrderFeedbackFormFetcher(lorleBexInteractor)

    operator fun invoke(orderId: Int): Single<Pair<FeedbackOrderForms, FeedbackDishForms>> =
        Maybe.zip(
            orderFeedbackFormFetcher.fetchOrderFeedbackForm(orderId),
            lorleBexInteractor.getDishFeedbackForm(orderId),
        ) { orderForms: FeedbackOrderForms, dishForms: FeedbackDishForms -> orderForms to dishForms }
            .toSingle()
}
