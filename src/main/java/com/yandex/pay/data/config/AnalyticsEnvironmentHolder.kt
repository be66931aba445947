package com.yandex.pay.data.config

import com.yandex.pay.core.analytics.api.AnalyticsEnvironment

/**
 * The analytics environment of the SDK built for external merchants, which always reports to
 * production.
 */
internal object AnalyticsEnvironmentHolder {

    fun getAnalyticsEnvironment(): AnalyticsEnvironment = AnalyticsEnvironment.PRODUCTION
}
