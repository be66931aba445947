/*
 * Asks the interactor for the first order and reports its id as an Optional, or empty when the
 * FirstOrder.EMPTY sentinel comes back.
 */
package app.lorlebex

import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.model.guest_happiness.FirstOrder

internal class FirstOrderIdFetcher(
    private val lorleBexInteractor: LorleBexInteractor
) {

    fun checkFirstOrderId(): Single<Optional<Int>> =
        lorleBexInteractor.checkFirstOrder()
            .map { it.toOrderIdOptional() }

    /**
     * The check uses !=, which calls equals, so any value equal to EMPTY counts as no order.
     */
    private fun FirstOrder.toOrderIdOptional(): Optional<Int> =
        if (this != FirstOrder.EMPTY) Optional.of(this.orderId) else Optional.empty()
}
