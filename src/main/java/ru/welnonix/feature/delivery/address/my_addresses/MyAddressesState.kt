/*
 * Screen state for the saved address list, with loading, authorization and offer flags.
 */
package ru.welnonix.feature.delivery.address.my_addresses

import state.ViewState
import ru.welnonix.feature.delivery.address.my_addresses.data.SelectableAddress

data class MyAddressesState(
    val selectableAddresses: List<SelectableAddress> = emptyList(),
    val isAuthorized: Boolean = false,
    val isLoading: Boolean = false,
    val isCrownsOfferAvailable: Boolean = false,
) : ViewState {
    /**
     * Computed in the constructor, so every copy() recomputes it from the new list.
     */
    val isEmpty: Boolean = selectableAddresses.isEmpty()
}
