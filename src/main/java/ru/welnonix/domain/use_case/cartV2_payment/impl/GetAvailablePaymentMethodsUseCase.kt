/*
 * Supplies the payment methods the cart may offer, read from remote configuration with two
 * excluded methods removed. It falls back to card and SBP when nothing remains.
 */
package ru.welnonix.domain.use_case.cartV2_payment.impl

import androidx.annotation.VisibleForTesting

import io.reactivex.Single

import app.analytics.RemoteConfigStore

import app.cart.domain.SingleCardHistoryLoader

import ru.welnonix.common.configuration.PaymentMethod

class GetAvailablePaymentMethodsUseCase(
    private val configurationInteractor: RemoteConfigStore
) : SingleCardHistoryLoader {

    @VisibleForTesting
    companion object {
        val DEFAULT_PAYMENT_METHODS = listOf(
            PaymentMethod.CARD,
            PaymentMethod.SBP
        )
        val EXCLUDED_PAYMENT_METHODS = listOf(
            PaymentMethod.GOOGLE_PAY,
            PaymentMethod.SAMSUNG_PAY
        )
    }

    /**
     * Reads the configuration again on each subscription. A config holding only excluded methods,
     * or no methods at all, yields DEFAULT_PAYMENT_METHODS, while [SBP] stays [SBP].
     */
    override fun invoke(): Single<List<PaymentMethod>> = Single.fromCallable {
        configurationInteractor.paymentMethods
            .filterNot { EXCLUDED_PAYMENT_METHODS.contains(it) }
            .ifEmpty { DEFAULT_PAYMENT_METHODS }
    }
}
