/*
 * Three states of address auto-fill: loading, finished with an address, or idle.
 */
package ru.welnonix.feature.delivery.widget

sealed class AutoFillState {
    object AutoFillLoading : AutoFillState()

    data class Success(val address: DeliveryAddress) : AutoFillState()

    object AutoFillIdle : AutoFillState()
}
