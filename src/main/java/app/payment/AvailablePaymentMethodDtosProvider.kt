/*
 * Builds the ordered list of payment options from the available payment methods. CARD expands into
 * whatever list the saved-cards loader emits, and every other method goes through the resolver,
 * which yields at most one option.
 */
package app.payment

import app.cart.domain.PaymentMethodResolver as CreatePaymentMethodDtoUseCase
import app.cart.domain.SavedCardsLoader
import app.cart.domain.SingleCardHistoryLoader
import app.cart.domain.SingleCardsLoader
import io.reactivex.Single
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class AvailablePaymentMethodDtosProvider(
    private val getAvailablePaymentMethodsUseCase: SingleCardHistoryLoader,
    private val createCardPaymentMethodDtosUseCase: SavedCardsLoader,
    private val createPaymentMethodDtoUseCase: CreatePaymentMethodDtoUseCase
) : SingleCardsLoader {

    override operator fun invoke(): Single<List<PaymentMethodDto>> = getAvailablePaymentMethodsUseCase()
        .flattenAsObservable { it }
        .concatMap { paymentMethod ->
            when (paymentMethod) {
                // concatMap keeps the order of the available methods. A resolver that completes
                // empty drops that method from the list.
                PaymentMethod.CARD -> createCardPaymentMethodDtosUseCase().flattenAsObservable { it }
                else -> createPaymentMethodDtoUseCase.resolve(paymentMethod).toObservable()
            }
        }
        .toList()
}
