/*
 * Lists three analytics kinds: APP_METRICA, APPS_FLYER and AMPLITUDE.
 */
package ru.welnonix.model.analytics.analytics_impl

enum class AnalyticsType {
    APP_METRICA,
    APPS_FLYER,
    AMPLITUDE
}
