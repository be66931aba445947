/*
 * Sends badge analytics events through the injected MetricaReporter, attaching merchant and SDK
 * parameters that are built once at construction from the config's merchant id and the host
 * package name.
 */
package com.yandex.pay.widgets.badge.internal.metrica

import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.metrica.events.BadgeEvent
import com.yandex.pay.widgets.badge.internal.metrica.params.MetricaParams
import javax.inject.Inject

@BadgesScope
internal class BadgesMetrica @Inject constructor(
    badgesConfig: BadgesConfig,
    hostPackageName: MetricaParams.HostPackageName,
    private val metricaReporter: MetricaReporter,
) {

    private val merchantParams = MetricaParams.merchantParams(badgesConfig.merchantId)
    private val sdkParams = MetricaParams.sdkParams(hostPackageName)

    fun sendEvent(event: BadgeEvent) {
        // Merchant params are added first, so on a duplicate key the SDK value replaces the
        // merchant value.
        val params = buildMap {
            putAll(merchantParams)
            putAll(sdkParams)
        }

        metricaReporter.sendEvent(event, params)
    }
}
