/*
 * Serializable size choice for a dish, carrying a preselection flag.
 */
package ru.welnonix.domain.model.menu

import java.io.Serializable

data class DishSize(
    val id: Long = DEFAULT_ID,
    val name: String = "",
    val isPreselected: Boolean = false
) : Serializable {

    companion object {
        const val DEFAULT_ID = -1L
        /**
         * All defaults: id -1, blank name, not preselected.
         */
        val EMPTY = DishSize()
    }
}
