/*
 * Contract for a payment route: it builds its start intent, maps its activity result to a
 * YPayResult, and describes itself as an analytics event.
 */
package com.yandex.pay.internal.strategy

import android.content.Context
import android.content.Intent

import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayResult
import com.yandex.pay.core.analytics.api.Event

internal interface PaymentStrategy {

    fun getStartIntent(context: Context, yPayContractParams: YPayContractParams): Intent

    fun parseResult(resultCode: Int, intent: Intent?): YPayResult

    fun toMetricaEvent(): Event
}
