/*
 * Chooses the payment strategy for a launch. Only payment-URL flows get a real route: the
 * configured host apps are tried in order, then a Chrome tab, then an error strategy.
 */
package com.yandex.pay.internal.strategy

import android.content.Context

import com.yandex.pay.PaymentData
import com.yandex.pay.YPayContractParams
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.data.redirection.models.RedirectionStrategy
import com.yandex.pay.internal.strategy.accountmanager.AccountManagerStrategyProvider
import com.yandex.pay.internal.strategy.chrome.ChromeTabStrategyProvider
import com.yandex.pay.internal.strategy.error.ErrorResultStrategy
import com.yandex.pay.internal.strategy.yandex.NativeStrategyProvider

internal class PaymentStrategyResolver(
    private val context: Context,
    private val redirectionConfigData: RedirectionConfigData?,
) {

    fun getSupportedPaymentStrategy(input: YPayContractParams): PaymentStrategy {
        return if (input.paymentData is PaymentData.PaymentUrlFlowData) {
            redirectionConfigData?.let { data ->
                val nativeProvider by lazy {
                    NativeStrategyProvider(context, data.requiredFeatureFlags)
                }
                val accountManagerProvider by lazy { AccountManagerStrategyProvider(context) }

                // The list index is passed as the priority. The first host app whose provider
                // returns a strategy wins, and the rest are skipped.
                for ((priority, hostApp) in data.hostApps.withIndex()) {
                    val result = when (hostApp.redirectionStrategy) {
                        RedirectionStrategy.NATIVE -> {
                            nativeProvider.getStrategy(priority, hostApp)
                        }

                        RedirectionStrategy.AM -> {
                            accountManagerProvider.getStrategy(priority, hostApp)
                        }

                        RedirectionStrategy.UNKNOWN -> null
                    }

                    if (result != null) {
                        return@let result
                    }
                }

                null
            } ?: (if (redirectionConfigData?.chromeTabEnabled != false) {
                ChromeTabStrategyProvider(context).getStrategy()
            } else {
                null
            } ?: ErrorResultStrategy())
        } else {
            ErrorResultStrategy()
        }
    }
}
