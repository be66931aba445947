/*
 * A tree of parameter values that unWrapArgs turns into plain values. Leaves return their value,
 * Object becomes a Map and Array becomes a List, unwrapping children recursively to any depth.
 */
package com.yandex.pay.core.analytics.api

sealed interface ComplexValue {
    fun unWrapArgs(): Any

    data class StringParam(
        val value: String
    ) : ComplexValue {
        override fun unWrapArgs(): Any = value
    }

    data class AnyParam(val value: Any) : ComplexValue {
        override fun unWrapArgs(): Any = value
    }

    data class Object(
        val map: Map<String, ComplexValue>
    ) : ComplexValue {
        override fun unWrapArgs(): Any = map.mapValues { (_, value) -> value.unWrapArgs() }
    }

    data class Array(
        val items: List<ComplexValue>
    ) : ComplexValue {
        override fun unWrapArgs(): Any = items.map { value -> value.unWrapArgs() }
    }
}
