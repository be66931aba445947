package com.yandex.pay.core.analytics.api

/**
 * Metrica test mode
 */
enum class AnalyticsEnvironment {
    /**
     * Environments the Metrica test mode distinguishes.
     */
    TESTING,
    PRODUCTION
}
