/*
 * Reports payment-flow events to an optional metrica: the start of a redirect, a failed
 * redirection-config load, the redirection result and the chosen strategy. When metrica is null,
 * every report sends nothing.
 */
package com.yandex.pay

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.data.network.pay.PayApi
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.internal.strategy.PaymentStrategy
import com.yandex.pay.metrica.RedirectEvent
import com.yandex.pay.metrica.toRedirectionMetricaEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

@SessionScope
internal class PayContractEventsReporter @Inject constructor(
    private val payApi: PayApi,
    private val metrica: Metrica?,
    private val scopes: CoroutineScopes,
) {

    fun reportOrderToken(paymentUrl: String) {
        // Launched on the app scope, so the method returns before the meta-info request finishes,
        // and any event is sent later.
        scopes.appScope.launch {
            val data = payApi.getPaymentUrlMetaInfo(PaymentUrlMetaInfoDto(paymentUrl))
            
            // If no meta info comes back, the event still goes out, with an empty order token.
            metrica?.send(RedirectEvent.PayIntentStart(data?.orderToken.orEmpty()))
        }
    }
    
    fun reportRedirectionConfigFailure() {
        metrica?.reportLogicError("RedirectionConfigLoadFailure")
    }
    
    fun reportRedirectionResult(result: YPayResult) {
        metrica?.send(result.toRedirectionMetricaEvent())
    }
    
    fun reportSelectedStrategy(strategy: PaymentStrategy) {
        metrica?.send(strategy.toMetricaEvent())
    }
}
