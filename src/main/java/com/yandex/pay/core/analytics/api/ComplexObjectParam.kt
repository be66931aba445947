package com.yandex.pay.core.analytics.api

/**
 * List of parameters included in the event, where value can be
 * either a string, array or object (kay-value structure)
 */
data class ComplexObjectParam(
    val map: Map<String, ComplexValue>
) {
    /**
     * Recursively turns nested values into plain Maps, Lists and leaf values.
     */
    fun unWrapArgs(): Map<String, Any> = map.mapValues { it.value.unWrapArgs() }
}
