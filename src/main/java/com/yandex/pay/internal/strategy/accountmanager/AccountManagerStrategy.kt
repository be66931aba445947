/*
 * Builds the launch intent that sends a URL-flow payment through an installed account-manager host
 * app, and reports that choice for analytics. getStartIntent accepts only
 * PaymentData.PaymentUrlFlowData; any other payment data gets an intent for ErrorResultActivity
 * instead. The payment URL is wrapped twice: first into a mob-SDK applink that carries the client
 * id, then into an account-manager applink. The host package comes from the AmHostInfo that
 * AccountManagerStrategyProvider validated.
 */
package com.yandex.pay.internal.strategy.accountmanager

import android.content.Context
import android.content.Intent
import com.yandex.pay.PaymentData
import com.yandex.pay.YPayContractParams
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.internal.strategy.InternalResultStrategy
import com.yandex.pay.internal.strategy.accountmanager.utils.AmHostInfo
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity
import com.yandex.pay.internal.strategy.chrome.presentation.PaymentUrlFactory
import com.yandex.pay.internal.strategy.error.presentation.ErrorResultActivity
import com.yandex.pay.metrica.StrategySelectionEvent
import com.yandex.pay.sessionComponent

internal class AccountManagerStrategy(
    private val amHostInfo: AmHostInfo,
    private val availablePackagesNames: List<String>,
    private val clientId: String
) : InternalResultStrategy() {

    override fun getStartIntent(context: Context, yPayContractParams: YPayContractParams): Intent {
        val paymentData = yPayContractParams.paymentData as? PaymentData.PaymentUrlFlowData
            ?: return Intent(context, ErrorResultActivity::class.java)

        val paymentSession = yPayContractParams.paymentSession
        val paymentUrl = paymentData.paymentUrl

        val mobSdkApplink = PaymentUrlFactory.createMobSdkApplink(
            clientId = clientId,
            paymentData = paymentData,
            paymentSession = paymentSession
        )
        // This wraps the mob-SDK applink built just above, so the two calls must run in this
        // order. ChromeTabStrategy stops after the first step.
        val amApplink = PaymentUrlFactory.createAmApplink(
            paymentUrl = mobSdkApplink,
            paymentSession = paymentSession
        )

        // The session extras are added before the explicit putExtra calls below, so those calls
        // win on any key the two share.
        val extras = paymentSession.sessionComponent().intentFactory
            .createIntent(paymentData, emptySet())

        return Intent(context, ChromeTabPaymentActivity::class.java).apply {
            putExtras(extras)
            // The validated host's package goes under the key that ChromeTabStrategy fills with
            // its own package name.
            putExtra("browser_package_name", amHostInfo.packageName)
            putExtra("payment_data", paymentData)
            // The twice-wrapped applink goes here, while the raw payment URL goes under
            // "short_url".
            putExtra("payment_url", amApplink)
            putExtra("short_url", paymentUrl)
            putExtra("env_key", paymentSession.sessionConfig.environment.name)
        }
    }

    /**
     * The apps list is whatever the provider passed in, not a list computed here.
     */
    override fun toMetricaEvent(): Event = StrategySelectionEvent.AccountManager(
        appName = amHostInfo.packageName,
        appsList = availablePackagesNames
    )
}
