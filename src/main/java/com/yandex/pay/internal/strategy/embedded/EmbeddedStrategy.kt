/*
 * Payment strategy that runs the flow inside the host app: creating the start intent and parsing
 * the result are both delegated to one BoltLauncherContract, and analytics report it as the
 * embedded choice.
 */
package com.yandex.pay.internal.strategy.embedded

import android.content.Context
import android.content.Intent
import com.yandex.pay.BoltLauncherContract
import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayResult
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.internal.strategy.PaymentStrategy
import com.yandex.pay.metrica.StrategySelectionEvent

internal class EmbeddedStrategy : PaymentStrategy {

    private val boltLauncherContract = BoltLauncherContract()

    /**
     * A null intent from the contract becomes an IllegalStateException via error(), so callers
     * never receive null.
     */
    override fun getStartIntent(context: Context, yPayContractParams: YPayContractParams): Intent =
        boltLauncherContract.createIntent(context, yPayContractParams)
            ?: error("Error in intent creation process")

    override fun parseResult(resultCode: Int, intent: Intent?): YPayResult =
        boltLauncherContract.parseResult(resultCode, intent)

    override fun toMetricaEvent(): Event = StrategySelectionEvent.Embedded("com.yandex.pay")
}
