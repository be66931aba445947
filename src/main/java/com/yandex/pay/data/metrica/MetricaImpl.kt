/*
 * Reports analytics events and errors to a metrica reporter, attaching merchant, environment and
 * session parameters to each report. The merchant and environment maps are built once at
 * construction, while the session id and, for events, the current time are added on each call.
 * Events that are Signals are also forwarded to a RUM reporter on the app coroutine scope, with a
 * smaller parameter set plus an internal-build flag. Errors go only to the metrica reporter and
 * carry no timestamp.
 */
package com.yandex.pay.data.metrica

import android.content.Context

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.analytics.api.RumReporter
import com.yandex.pay.core.analytics.api.Signal
import com.yandex.pay.core.analytics.api.errors.RtmError
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.utils.markNow
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.core.utils.ext.isInternalBuild

import javax.inject.Inject

import kotlinx.coroutines.launch

internal class MetricaImpl @Inject constructor(
    @ApplicationContext context: Context,
    merchantData: MerchantData,
    private val metricaReporter: MetricaReporter,
    private val sessionId: SessionId,
    private val rumReporter: RumReporter,
    private val scopes: CoroutineScopes,
) : Metrica() {

    private val environmentParams = MetricaParams.environmentParams(context.applicationInfo.packageName)

    private val merchantParams = MetricaParams.merchantParams(merchantData)

    /**
     * The RUM map leaves out environment params and time but adds is_internal; the launch on
     * appScope means send returns without waiting for the RUM report.
     */
    private fun sendRumEvent(event: Event) {
        val params = buildMap {
            putAll(merchantParams)
            put(KEY_IS_INTERNAL, isInternalBuild().toString())
            put(KEY_SESSION_ID, sessionId.value)
        }
        scopes.appScope.launch {
            rumReporter.sendEvent(event, params)
        }
    }

    override fun send(event: Event) {
        // A later put replaces an earlier entry with the same key, but the shown keys are all
        // distinct, so no value is lost.
        val params = buildMap {
            putAll(merchantParams)
            putAll(environmentParams)
            put(KEY_SESSION_ID, sessionId.value)
            put(KEY_TIME_UTC, markNow().value.toString())
        }
        metricaReporter.sendEvent(event, params)
        // Only Signal events reach RUM; all other events stop at metricaReporter.
        if (event is Signal) {
            sendRumEvent(event)
        }
    }

    override fun sendError(rtmError: RtmError) {
        val params = buildMap {
            putAll(merchantParams)
            putAll(environmentParams)
            put(KEY_SESSION_ID, sessionId.value)
        }
        metricaReporter.sendError(rtmError, params)
    }

    companion object {
        private const val KEY_TIME_UTC = "time"
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_IS_INTERNAL = "is_internal"
    }
}
