/*
 * Bonus withdrawal choice: whether bonuses are used, how many, and whether the user set the
 * amount.
 */
package ru.welnonix.domain.model.cartV2_payment

import java.io.Serializable

data class SberSbasiboState(
    val useBonuses: Boolean = false,
    val withdrawAmount: Long = 0L,
    val isUserEdited: Boolean = false
) : Serializable {
    companion object {
        val EMPTY = SberSbasiboState()
    }
}
