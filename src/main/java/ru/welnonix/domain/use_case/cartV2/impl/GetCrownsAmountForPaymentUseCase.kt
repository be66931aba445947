/*
 * Computes a crowns amount for payment by zipping three asynchronous inputs: cart cost, an
 * additional crowns amount, and the Sber bonus state. If any of them fails, the result fails.
 */
package ru.welnonix.domain.use_case.cartV2.impl

import app.callbacks2.SingleSource as AddressFactory
import app.callbacks2.SberStateProvider
import app.callbacks2.SingleRequest
import app.cart.command.GetCartCostUseCase
import app.extensions.toSingle
import io.reactivex.Single

class GetCrownsAmountForPaymentUseCase constructor(
    private val getCartCostUseCase: GetCartCostUseCase,
    private val getAdditionalCrownsAmountForPaymentUseCase: SingleRequest,
    private val getSberSbasiboStateUseCase: SberStateProvider
) : AddressFactory {

    override operator fun invoke(): Single<Long> {
        val cartCostSingle = getCartCostUseCase()
        val crownsAmountForPaymentSingle = getAdditionalCrownsAmountForPaymentUseCase() as Single<Long>
        // fromCallable defers reading the bonus state until the returned Single is subscribed.
        val sberSbasiboStateSingle = Single.fromCallable { getSberSbasiboStateUseCase() }
        return Single.zip(
            cartCostSingle,
            crownsAmountForPaymentSingle,
            sberSbasiboStateSingle
        ) { cartCost, crownsAmountForPayment, sberSbasiboState ->
            Triple(cartCost, crownsAmountForPayment, sberSbasiboState)
        }.map {
            // Bonuses are subtracted only when useBonuses is set and withdrawAmount is non-null,
            // and all divisions are integer. Example: cost 120000, withdraw 30000 and extra 5 give
            // (1200 - 300) / 6 + 5 = 155.
            val bonusAmount = it.third.withdrawAmount?.takeIf { _ -> it.third.useBonuses }?.div(100) ?: 0L
            (it.first.totalCartCostWithFeesLong() / 100 - bonusAmount) / 6 + it.second
        }
    }
}
