/*
 * Delete-address dialog view state: a single loading flag, false by default.
 */
package ru.welnonix.feature.delivery.address.edit.delete_address_dialog

import state.ViewState

data class DeleteAddressState(
    val isLoading: Boolean = false,
) : ViewState
