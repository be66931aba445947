/*
 * Sends analytics events and errors to a separate AppMetrica reporter that is created on first
 * use. Dagger builds it with the application context and binds it as both MetricaReporter and
 * MetricaUidProvider. Each call combines the caller's base parameters with the event's or error's
 * own data.
 */
package com.yandex.pay.core.analytics

import android.content.Context

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.analytics.api.MetricaUid
import com.yandex.pay.core.analytics.api.MetricaUidProvider
import com.yandex.pay.core.analytics.api.errors.RtmError
import com.yandex.pay.core.analytics.mappers.getErrorTitle
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.utils.ext.isDebugBuild

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import io.appmetrica.analytics.ReporterConfig

import org.json.JSONObject

import javax.inject.Inject

internal class MetricaReporterImpl @Inject constructor(
    @ApplicationContext context: Context
) : MetricaReporter, MetricaUidProvider {

    /**
     * Activation happens lazily, on the first sendEvent or sendError. activateReporter runs before
     * getReporter so that the reporter fetched for the key carries this config.
     */
    private val externalReporter: IReporter by lazy {
        val configBuilder = ReporterConfig.newConfigBuilder(MetricaApiKey)
        // for debug
        if (isDebugBuild()) {
            configBuilder.withLogs()
        }
        val reporterConfig = configBuilder.build()

        AppMetrica.activateReporter(context, reporterConfig)
        AppMetrica.getReporter(context, MetricaApiKey)
    }

    override fun sendEvent(event: Event, baseParams: Map<String, String>) {
        // Later putAll calls overwrite earlier keys. For example, with base {"screen":"a"} and
        // event params {"screen":"b"}, "b" is sent, and complex params override both.
        val mergedParams = mutableMapOf<String, Any>().apply {
            putAll(baseParams)
            putAll(event.additionalParams)
            event.additionalParamsComplex?.unWrapArgs()?.let { putAll(it) }
        }

        externalReporter.reportEvent(event.name, mergedParams)
    }

    override fun sendError(error: RtmError, baseParams: Map<String, String>) {
        // The base params become the error message as a single JSON string such as {"k":"v"}; the
        // exception is passed along as it is.
        externalReporter.reportError(
            error.getErrorTitle(),
            JSONObject(baseParams).toString(),
            error.exception
        )
    }

    override fun provideUserUid(uid: MetricaUid?) {
    }

    private companion object {
        private const val MetricaApiKey = "00000000-0000-0000-0000-000000000000"
    }
}
