/*
 * Holds the address picker's screen state; the addresses and the current choice are both derived
 * from uiItems, and the choose button is enabled once address data changed or the selection
 * differs from originalSelectedAddressId.
 */
package ru.welnonix.feature.cartV2.address

import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import state.ViewState

data class ChooseDeliveryAddressState(
    val originalSelectedAddressId: Long? = null,
    val uiItems: List<AddressUiItem> = emptyList(),
    val isAddressesDataChanged: Boolean = false,
    val isSaveAddressInProgress: Boolean = false,
    val isAutofillAddressAddInProgress: Boolean = false,
    val isAuthorized: Boolean = false,
    val initialSelectedAddress: UserDeliveryAddress? = null
) : ViewState {

    val addresses: List<UserDeliveryAddress>
        get() = uiItems.filterIsInstance<AddressUiItem.AddressItem>()
            .map { it.address }

    /**
     * If several items are flagged as selected, the first one wins.
     */
    val selectedAddress: AddressUiItem.AddressItem?
        get() = uiItems.filterIsInstance<AddressUiItem.AddressItem>().firstOrNull { it.isSelected }

    /**
     * Example: an original of 5 with nothing selected gives null != 5, so true; both null gives
     * false.
     */
    val selectedAddressChanged get() = selectedAddressId != originalSelectedAddressId

    val selectedAddressId get() = selectedAddress?.address?.id

    val isChooseButtonEnabled get() = isAddressesDataChanged || selectedAddressChanged

    val isMainLoading get() = isAutofillAddressAddInProgress
}
