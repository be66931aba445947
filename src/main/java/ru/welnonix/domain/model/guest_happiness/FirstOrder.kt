/*
 * Wraps an order id, with a shared EMPTY instance whose id is 0.
 */
package ru.welnonix.domain.model.guest_happiness

data class FirstOrder(
    val orderId: Int,
) {
    companion object {
        val EMPTY = FirstOrder(0)
    }
}
