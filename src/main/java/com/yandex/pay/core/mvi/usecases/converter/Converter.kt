package com.yandex.pay.core.mvi.usecases.converter

/**
 * A [OneWayConverter] that can also turn the result back: reverse(convert(x)) gives x again.
 */
internal interface Converter<From, To> : OneWayConverter<From, To> {

    fun reverse(from: To): From
}
