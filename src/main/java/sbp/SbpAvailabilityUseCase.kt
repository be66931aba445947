/*
 * Decides whether SBP can be offered by combining the restaurant-level check for the SBP payment
 * method with the bank list. The result is true only when the method resolves true and at least
 * one bank exists.
 */
package sbp

import usecase.GetSbpBanksUseCase
import usecase.IsSbpAvailableUseCase
import app.cart.domain.PaymentMethodSingleResolver
import io.reactivex.Single
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.payment.sbp.SbpBank

class SbpAvailabilityUseCase(
    getSbpBanksUseCase: GetSbpBanksUseCase,
    isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver
) : IsSbpAvailableUseCase {
    private val bankListUseCase = getSbpBanksUseCase
    private val availabilityUseCase = isPaymentMethodAvailableInSelectedRestaurantUseCase

    override operator fun invoke(): Single<Boolean> {
        // zip waits for both sources, and an error from either one fails the combined Single.
        return Single.zip(
            availabilityUseCase.resolve(PaymentMethod.SBP),
            bankListUseCase().map(List<SbpBank>::isNotEmpty),
        ) { isInSelectedRest, isSbpBanks -> isInSelectedRest && isSbpBanks }
    }
}
