/*
 * Turns the activity's chosen donation into a payment request. It checks connectivity first, then
 * resolves the amount, asks the view to open the payment screen and logs an analytics event.
 */
package ru.welnonix.feature.lifeline

import app.analytics3.AnalyticsLogger
import analytics.screen.EventSource
import moxy.InjectViewState
import network.AppNetworkManager
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.feature.base.BasePresenter
import app.webview.WebViewScreenViewEvent
import javax.inject.Inject

@InjectViewState
class LifeLinePresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val resourceManager: StringResources,
    private val appNetworkManager: AppNetworkManager,
) : BasePresenter<LifeLineView>() {

    fun requestPayment(amountState: LifeLineActivity.DonateAmount, customAmount: Long) {
        // When offline, it shows an error message and returns without opening the pay screen or
        // logging.
        if (!appNetworkManager.isConnected()) {
            viewState.showInfoMessage(
                Message(
                    resourceManager.getString(R.string.response_error),
                    resourceManager.getString(R.string.response_error_message)
                )
            )
            return
        }

        // Fixed tabs map to their own values and ignore customAmount. Only CUSTOM uses it: CUSTOM
        // with 250 gives 250, and IDLE gives 0.
        val amount = when (amountState) {
            LifeLineActivity.DonateAmount.SUM_50 -> 50L
            LifeLineActivity.DonateAmount.SUM_100 -> 100L
            LifeLineActivity.DonateAmount.SUM_200 -> 200L
            LifeLineActivity.DonateAmount.SUM_300 -> 300L
            LifeLineActivity.DonateAmount.SUM_400 -> 400L
            LifeLineActivity.DonateAmount.CUSTOM -> customAmount
            else -> 0L
        }
        viewState.openPayScreen(amount)
        // Logged only after the pay screen has been requested.
        analytics.logEvent(WebViewScreenViewEvent(EventSource.LIFE_LINE))
    }
}
