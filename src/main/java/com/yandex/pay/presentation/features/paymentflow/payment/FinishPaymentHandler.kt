/*
 * Closes out a payment flow: it reads the stored payment result, sends one analytics event chosen
 * by the result's type, and hands the result to the fullscreen router to finish. It then clears
 * the payment session if the SDK dependencies ask for it.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.InternalSdkDependencies
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPayResult
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.session.PaymentSessionController

import javax.inject.Inject

@ActivityScope
internal class FinishPaymentHandler @Inject constructor(
    private val router: FullscreenRouter,
    private val metrica: Metrica,
    private val resultRepository: IPaymentResultRepository,
    private val paymentSessionController: PaymentSessionController,
    private val sdkDependencies: InternalSdkDependencies,
    private val paymentSessionKey: PaymentSessionKey,
) {
    fun finish() {
        val result = resultRepository.get()
        when (result) {
            is YPayResult.Cancelled -> {
                metrica.send(PayEvent.PayCancel)
            }
            is YPayResult.Failure -> {
                metrica.send(PayEvent.PayFailure(result.errorMsg))
            }
            is YPayResult.Success -> {
                metrica.send(PayEvent.PaySuccess)
            }
            else -> {
                // Any result that is not Cancelled, Failure or Success is reported as the auth
                // event.
                metrica.send(PayEvent.PayAuth)
            }
        }
        router.finish(result)

        // The session is cleared only after the router has been given the result, and only when
        // removeSessionAfterFinish is set.
        if (sdkDependencies.removeSessionAfterFinish) {
            paymentSessionController.clearSession(paymentSessionKey)
        }
    }
}
