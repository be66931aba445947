package ru.welnonix.common.analytics.event

import analytics.screen.ReadOnlyMap
import app.payment.params.NamedParams

/**
 * Базовый класс для событий аналитики
 * Содержит имя события и параметры в виде ReadOnlyMap
 */
abstract class AnalyticsEvent(private val eventName: String) : NamedParams {

    override fun getName(): String = eventName
    
    /**
     * Set up by the base constructor, before any subclass init block calls put.
     */
    @get:JvmName("getReadOnlyParams")
    val params: ReadOnlyMap = ReadOnlyMap()

    override fun getParams(): Map<String, Any> = params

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
