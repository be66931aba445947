/*
 * Collects named ComplexValue entries into a mutable map for nested analytics parameters, and
 * build wraps that map in a ComplexObjectParam. The append methods return the builder for
 * chaining, and a repeated name overwrites the earlier entry.
 */
package com.yandex.pay.core.analytics.api

class ParamBuilder {

    internal val map = mutableMapOf<String, ComplexValue>()

    /**
     * The lambda's receiver is this same builder, so any appends inside it also write into this
     * map.
     */
    fun appendArray(name: String, action: ParamBuilder.() -> List<ComplexValue>): ParamBuilder {
        map[name] = ComplexValue.Array(action())
        return this
    }

    /**
     * Unlike appendArray, the lambda runs on a fresh builder, so appends inside it stay out of
     * this map.
     */
    fun appendObject(name: String, action: ParamBuilder.() -> ComplexValue.Object): ParamBuilder {
        val value = ParamBuilder().action()
        map[name] = value
        return this
    }

    fun build(): ComplexObjectParam {
        return ComplexObjectParam(map)
    }

    /**
     * Keys stay the same, and each string value becomes a StringParam.
     */
    fun Map<String, String>.toObject(): ComplexValue.Object {
        val map = mapValues {
            ComplexValue.StringParam(it.value)
        }
        return ComplexValue.Object(map)
    }

    /**
     * The JvmName avoids a JVM signature clash with the extension above, which also compiles to a
     * method taking a Map.
     */
    @JvmName("toObjectOf")
    fun toObject(values: Map<String, String>): ComplexValue.Object = values.toObject()
}
