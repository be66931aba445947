/*
 * Pairs a PromocodeStatus with the stage that produced it. NoError always carries NO_ERROR, while
 * OrderCheck and OrderCreate override status with whatever status they are built with.
 */
package ru.welnonix.feature.cartV2.promocode

import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus

sealed class PromocodeError(private val statusValue: PromocodeStatus) {
    open val status: PromocodeStatus get() = statusValue

    data object NoError : PromocodeError(PromocodeStatus.NO_ERROR)

    data class OrderCheck(override val status: PromocodeStatus) : PromocodeError(status)
    data class OrderCreate(override val status: PromocodeStatus) : PromocodeError(status)
}
