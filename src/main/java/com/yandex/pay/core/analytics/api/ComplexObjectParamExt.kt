/*
 * Each helper adds one wrapped value under a name and returns the same builder, so calls chain.
 * buildParam runs them on a fresh ParamBuilder and then builds the result.
 */
@file:JvmName("ComplexObjectParamKt")

package com.yandex.pay.core.analytics.api

fun ParamBuilder.any(name: String, value: Any): ParamBuilder = apply {
    map[name] = ComplexValue.AnyParam(value)
}

fun ParamBuilder.string(name: String, value: String): ParamBuilder = apply {
    map[name] = ComplexValue.StringParam(value)
}

fun buildParam(action: ParamBuilder.() -> ParamBuilder): ComplexObjectParam =
    action(ParamBuilder()).build()
