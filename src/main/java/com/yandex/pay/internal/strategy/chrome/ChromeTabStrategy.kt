/*
 * Builds the launch intent that opens a URL-flow payment in the tab activity under a given
 * package, and reports that choice for analytics. Payment data that is not
 * PaymentData.PaymentUrlFlowData gets an intent for ErrorResultActivity instead. The mob-SDK
 * applink with the client id is passed as is, without the account-manager wrapping that
 * AccountManagerStrategy adds. The raw payment URL travels beside it under "short_url".
 */
package com.yandex.pay.internal.strategy.chrome

import android.content.Context
import android.content.Intent
import com.yandex.pay.PaymentData
import com.yandex.pay.YPayContractParams
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.internal.strategy.InternalResultStrategy
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity
import com.yandex.pay.internal.strategy.chrome.presentation.PaymentUrlFactory
import com.yandex.pay.internal.strategy.error.presentation.ErrorResultActivity
import com.yandex.pay.metrica.StrategySelectionEvent
import com.yandex.pay.sessionComponent

internal class ChromeTabStrategy(
    private val packageName: String,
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
        // The session extras are added before the explicit keys below, so those keys override any
        // duplicates.
        val extras = paymentSession.sessionComponent().intentFactory
            .createIntent(paymentData, emptySet())

        return Intent(context, ChromeTabPaymentActivity::class.java).apply {
            putExtras(extras)
            // This is the package given to the constructor, and toMetricaEvent reports it as
            // appName.
            putExtra("browser_package_name", packageName)
            putExtra("payment_data", paymentData)
            putExtra("payment_url", mobSdkApplink)
            putExtra("short_url", paymentUrl)
            putExtra("env_key", paymentSession.sessionConfig.environment.name)
        }
    }

    override fun toMetricaEvent(): Event = StrategySelectionEvent.ChromeTab(
        appName = packageName,
        appsList = availablePackagesNames
    )
}
