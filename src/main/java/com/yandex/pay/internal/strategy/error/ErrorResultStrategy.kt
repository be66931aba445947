/*
 * Result strategy for the error case: its start intent opens ErrorResultActivity with no extras,
 * and it reports its selection to analytics as an error event.
 */
package com.yandex.pay.internal.strategy.error

import android.content.Context
import android.content.Intent
import com.yandex.pay.YPayContractParams
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.internal.strategy.InternalResultStrategy
import com.yandex.pay.internal.strategy.error.presentation.ErrorResultActivity
import com.yandex.pay.metrica.StrategySelectionEvent

/**
 * Strategy that just starts an empty [ErrorResultActivity].
 */
internal class ErrorResultStrategy : InternalResultStrategy() {

    override fun getStartIntent(context: Context, yPayContractParams: YPayContractParams): Intent {
        return Intent(context, ErrorResultActivity::class.java)
    }

    override fun toMetricaEvent(): Event {
        // appName is a fixed string and is not read from the context.
        return StrategySelectionEvent.Error(appName = "com.yandex.pay")
    }
}
