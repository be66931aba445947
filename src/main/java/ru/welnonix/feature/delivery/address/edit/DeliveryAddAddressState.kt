/*
 * Immutable view state of the add or edit address screen. The defaults describe a new, empty
 * address in add mode with no id, dish, source or suggestions, and every flag false. Note that
 * selectUnavailableAddress defaults to false here, while the intent extras that carry the same
 * setting fall back to true when absent.
 */
package ru.welnonix.feature.delivery.address.edit

import analytics.screen.EventSource
import ru.welnonix.domain.model.delivery.SuggestionsNotMappedPresentation
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.domain.model.menu.IDish
import state.ViewState

data class DeliveryAddAddressState(
    val address: UserDeliveryAddressPresentation = UserDeliveryAddressPresentation(),
    val lastActiveAddress: UserDeliveryAddressPresentation? = null,
    val isEditMode: Boolean = false,
    val addressId: Long? = null,
    val yandexLogoPaddingVertical: Int = 0,
    val suggestions: SuggestionsNotMappedPresentation = SuggestionsNotMappedPresentation(false, emptyList()),
    val canDeleteAddress: Boolean = false,
    val isSynchronousMode: Boolean = false,
    val isOrderDeliveryBtnEnabled: Boolean = false,
    val selectedDish: IDish? = null,
    val isSelectedDishAvailable: Boolean = false,
    val source: EventSource? = null,

    val selectUnavailableAddress: Boolean = false,
    val selectUpdatedAddress: Boolean = false,
    val isMenuUpdated: Boolean = false,
) : ViewState
