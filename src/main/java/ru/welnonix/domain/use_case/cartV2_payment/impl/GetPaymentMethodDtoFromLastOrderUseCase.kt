/*
 * Restores the payment method of the user's last order as a PaymentMethodDto, and emits nothing
 * when it cannot be restored. The order's method picks the branch. Four card-like methods are
 * matched against saved cards using the card numbers in the order's payment callbacks. A missing
 * method ends empty. Any other method is converted only after an availability check emits true.
 */
package ru.welnonix.domain.use_case.cartV2_payment.impl

import io.reactivex.Maybe

import orderusecase.IGetLastOrderUseCase as GetLastOrderUseCase

import app.payment.usecase.api.GetSavedCardsUseCase2 as GetSavedCardsUseCase

import app.cart.domain.CardVerificationLoader
import app.cart.domain.BankCardMapper as CreateAddedCardPaymentMethodDtoUseCase
import app.cart.domain.PaymentMethodResolver as CreatePaymentMethodDtoUseCase
import app.cart.domain.PaymentMethodSingleSource as IsSelectedPaymentMethodAvailableUseCase

import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class GetPaymentMethodDtoFromLastOrderUseCase(
    private val getLastOrderUseCase: GetLastOrderUseCase,
    private val getSavedCardsUseCase: GetSavedCardsUseCase,
    private val createPaymentMethodDtoUseCase: CreatePaymentMethodDtoUseCase,
    private val createAddedCardPaymentMethodDtoUseCase: CreateAddedCardPaymentMethodDtoUseCase,
    private val isSelectedPaymentMethodAvailableUseCase: IsSelectedPaymentMethodAvailableUseCase
) : CardVerificationLoader {

    override fun invoke(): Maybe<out PaymentMethodDto> = getLastOrderUseCase()
        .flatMap { order ->
            when (val paymentMethod = order.paymentMethod) {
                // These methods resolve through saved cards. An empty saved-card list is filtered
                // out, so the chain completes empty without searching.
                PaymentMethod.CARD,
                PaymentMethod.SBERBANK,
                PaymentMethod.TINKOFF,
                PaymentMethod.SBERBANK_SYROVEL ->
                    getSavedCardsUseCase()
                        .filter { it.isNotEmpty() }
                        .flatMap { cardList ->
                            // ищем карту по номеру карты
                            val cardNumbers = order
                                .paymentCallback
                                .map { it.cardNumber }
                            // Picks the first saved card whose pan equals any callback card
                            // number: callbacks with numbers A and B against cards [C, B] pick B.
                            // No match, or an order without callbacks, gives Maybe.empty().
                            cardList.find { cardNumbers.contains(it.pan) }
                                ?.let { card ->
                                    createAddedCardPaymentMethodDtoUseCase(card)
                                }
                                ?: Maybe.empty()
                        }

                // An order with no payment method completes empty rather than failing.
                null -> Maybe.empty()

                else -> isSelectedPaymentMethodAvailableUseCase.resolve(paymentMethod)
                    .flatMapMaybe { isSelectedPaymentMethodAvailable ->
                        if (isSelectedPaymentMethodAvailable) {
                            // Reached only when the availability check emits true. A false result
                            // ends in Maybe.empty(), so an unavailable method from the last order
                            // is not offered.
                            createPaymentMethodDtoUseCase.resolve(paymentMethod)
                        } else {
                            Maybe.empty()
                        }
                    }
            }
        }
}
