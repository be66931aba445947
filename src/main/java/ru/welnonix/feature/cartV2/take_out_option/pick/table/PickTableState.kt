/*
 * Holds the table number shown and edited by the pick-table dialog.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table

import state.ViewState

/**
 * @param tableNumber Номер столика/стола.
 */
data class PickTableState(
    val tableNumber: String,
) : ViewState {

    fun withTableNumber(tableNumber: String) = copy(tableNumber = tableNumber)

    /**
     * An empty string gives false, which keeps the save button disabled.
     */
    fun hasTableNumber(): Boolean = tableNumber.isNotEmpty()
}
