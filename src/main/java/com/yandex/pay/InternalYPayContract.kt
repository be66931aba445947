/*
 * Implements an activity result contract for payment. createIntent stores the input params in a
 * shared, lazily obtained holder, then picks a payment strategy using the session's redirection
 * config and remembers it. parseResult hands the activity result back to that stored strategy and
 * then clears the holder. createIntent must therefore run before parseResult on the same holder.
 * Events are reported only when the stored params carry a session component.
 */
package com.yandex.pay

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.yandex.pay.data.redirection.RedirectionConfigProvider
import com.yandex.pay.internal.strategy.PaymentStrategy
import com.yandex.pay.internal.strategy.PaymentStrategyResolver
import com.yandex.pay.internal.strategy.error.ErrorResultStrategy

internal class InternalYPayContract(private val lazyHolder: Lazy<YPayContractInfoHolder>) :
    ActivityResultContract<YPayContractParams, YPayResult>() {

    /**
     * Resolved again on each access from the params in the holder, so it is null until
     * createIntent has stored them.
     */
    private val eventsReporter: PayContractEventsReporter?
        get() {
            val paymentSession = holder.params?.paymentSession ?: return null
            val component = paymentSession.sessionComponent()
            return component?.payContractEventsReporter
        }
    private val holder: YPayContractInfoHolder
        get() = lazyHolder.value

    private fun getPaymentStrategy(
        context: Context,
        input: YPayContractParams,
        configProvider: RedirectionConfigProvider?,
    ): PaymentStrategy {
        val redirectionConfig = configProvider?.tryGetRedirectionConfig()
        // A missing provider or config is reported, but a strategy is still chosen, with the
        // resolver receiving null.
        if (redirectionConfig == null) {
            eventsReporter?.reportRedirectionConfigFailure()
        }

        return PaymentStrategyResolver(context, redirectionConfig)
            .getSupportedPaymentStrategy(input)
    }

    private fun getSelectedStrategy(): PaymentStrategy? = holder.strategy

    override fun createIntent(context: Context, input: YPayContractParams): Intent {
        holder.params = input

        val data = input.paymentData
        when (data) {
            is PaymentData.PaymentUrlFlowData -> {
                eventsReporter?.reportOrderToken(data.paymentUrl)
            }
            else -> Unit
        }
        val configProvider = holder.params?.paymentSession as? RedirectionConfigProvider
        val selectedStrategy = getPaymentStrategy(context, input, configProvider)
        eventsReporter?.reportSelectedStrategy(selectedStrategy)

        return try {
            selectedStrategy.getStartIntent(context, input).also {
                holder.strategy = selectedStrategy
            }
        } catch (e: Exception) {
            val strategy = ErrorResultStrategy()
            holder.strategy = strategy
            strategy.getStartIntent(context, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): YPayResult {
        // With no stored strategy, the result is a failure value rather than an exception.
        val result = getSelectedStrategy()?.parseResult(resultCode, intent)
            ?: YPayResult.Failure("unresolved payment strategy", null)

        eventsReporter?.reportRedirectionResult(result)
        holder.clearInfo()

        return result
    }

}
