package com.yandex.pay.core.mvi.usecases.converter

/**
 * Converts a model of one layer into the model of another.
 */
internal interface OneWayConverter<From, To> {

    fun convert(from: From): To
}
