package com.yandex.pay.core.mvi.usecases.converter

/**
 * Turns a use case's failure into the error state its screen shows.
 */
internal interface UseCaseErrorMapper<T> {

    fun map(from: Throwable): T
}
