/*
 * Makes the user's registered card the selected payment method. It loads the registered card,
 * finds the saved card with the same uniqueCode, maps that card to a payment-method DTO and passes
 * the DTO to the selected-method consumer as a side effect. The returned Completable completes
 * normally whether or not a match was found, and an error from any step fails it.
 */
package ru.welnonix.domain.use_case.cartV2_payment.impl

import io.reactivex.Completable
import io.reactivex.Maybe

import app.payment.api.GetCardsWithUserDataUseCase
import app.payment.usecase.api.GetSavedCardsUseCase2 as GetSavedCardsUseCase

import app.cart.domain.CompletableCardProvider
import app.cart.domain.BankCardMapper as CreateAddedCardPaymentMethodDtoUseCase
import app.cart.domain.PaymentMethodConsumer as SetSelectedPaymentMethodDtoUseCase

class SetRegisteredCardSelectedUseCase(
    private val loadRegisteredCardUseCase: GetCardsWithUserDataUseCase,
    private val getSavedCardsUseCase: GetSavedCardsUseCase,
    private val createAddedCardPaymentMethodDtoUseCase: CreateAddedCardPaymentMethodDtoUseCase,
    private val setSelectedPaymentMethodDtoUseCase: SetSelectedPaymentMethodDtoUseCase
) : CompletableCardProvider {

    override fun invoke(): Completable {
        // Saved cards are requested only after the registered card arrives. When no saved card
        // shares its uniqueCode, the chain ends empty, so doOnSuccess and the consumer are
        // skipped.
        return loadRegisteredCardUseCase()
            .flatMapMaybe { registeredCard ->
                getSavedCardsUseCase()
                    .flatMapMaybe { savedCards ->
                        val savedCard = savedCards
                            .find { it.uniqueCode == registeredCard.uniqueCode }
                            ?: return@flatMapMaybe Maybe.empty()

                        // Runs only for the first matching saved card, and its emitted DTO is what
                        // doOnSuccess hands to the consumer.
                        createAddedCardPaymentMethodDtoUseCase(savedCard)
                    }
            }
            .doOnSuccess(setSelectedPaymentMethodDtoUseCase::accept)
            .ignoreElement()
    }
}
