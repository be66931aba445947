/*
 * Builds the explicit Intent that starts an installed Pay host app for a payment, and names that
 * host for analytics. It takes the PayHostInfo chosen by NativeStrategyProvider and asks the
 * session's IntentFactory for the payment extras. It then adds theme, locale and activity-option
 * extras on top of them.
 */
package com.yandex.pay.internal.strategy.yandex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.pay.YPay
import com.yandex.pay.YPayContractParams
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.internal.strategy.InternalResultStrategy
import com.yandex.pay.internal.strategy.yandex.utils.PayHostInfo
import com.yandex.pay.metrica.StrategySelectionEvent
import com.yandex.pay.toPaySession

internal class NativeStrategy(
    private val payHost: PayHostInfo,
    private val availablePackagesNames: List<String>,
    private val requiredFeatureFlags: Set<FeatureFlag>,
) : InternalResultStrategy() {

    /**
     * The session component comes from the contract params' payment session, so the extras are
     * built by that session's own IntentFactory.
     */
    override fun getStartIntent(context: Context, yPayContractParams: YPayContractParams): Intent {
        val sessionComponent = yPayContractParams.paymentSession.toPaySession().sessionComponent
        val intentFactory = sessionComponent.intentFactory

        // apply writes the extras onto the Intent instance held in payHost, not onto a copy, so
        // that same object is returned and a repeated call rewrites the same keys.
        val startIntent = payHost.packageStartIntent.apply {
            putExtras(intentFactory.createIntent(yPayContractParams.paymentData, requiredFeatureFlags))
            putExtra("client_models_version", "1.0.0")
            putExtra("theme_overlay", YPay.theme.name)
            putExtra("locale_overlay", YPay.locale.name)

            // This Bundle is stored under the androidx activity-result contract key, so a result
            // launcher starting this Intent reads it as the activity options.
            val bundle = Bundle()
            bundle.putInt("android.activity.splashScreenStyle", 1)
            putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundle)
        }

        return startIntent
    }

    override fun toMetricaEvent(): Event {
        return StrategySelectionEvent.Native(payHost.packageName, availablePackagesNames)
    }
}
