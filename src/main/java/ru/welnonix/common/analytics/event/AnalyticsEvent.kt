package ru.welnonix.common.analytics.event

import analytics.screen.ReadOnlyMap
import app.payment.params.NamedParams

/**
 * Базовый класс для событий аналитики
 * Содержит имя события и параметры в виде ReadOnlyMap
 */
abstract class AnalyticsEvent(override val name: String) : NamedParams {
    
    /**
     * Set up by the base constructor, before any subclass init block calls put.
     */
    val params: ReadOnlyMap = ReadOnlyMap()

    /**
     * Null values are skipped, so an optional parameter leaves its key out rather than sending
     * null.
     */
    final override fun put(key: String, value: Any?): NamedParams = apply {
        if (value != null) {
            params.setValue(key, value)
        }
    }
}
