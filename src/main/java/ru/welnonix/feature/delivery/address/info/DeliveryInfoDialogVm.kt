/*
 * Builds the delivery-unavailable popup's state from saved-state arguments, then turns button taps
 * into navigation events and analytics. The state is fixed once in init; each click handler reads
 * it to choose the event, emits it, then logs the reason and button label.
 */
package ru.welnonix.feature.delivery.address.info

import app.analytics3.AnalyticsLogger
import app.analytics.address.AddressUnavailablePopupClickEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import javax.inject.Inject
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import state.store.StateHub
import statehub.createStateStore

@HiltViewModel
class DeliveryInfoDialogVm @Inject constructor(
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger,
    savedInstanceState: SavedStateHandle,
) : DisposingVm<DeliveryInfoDialogState>(), EventsProvider {
    /**
     * Each click handler emits one event here; observeEvents hands the stream to the screen.
     */
    private val eventHub: EventHub = createEventHub(this, EventHub)

    override val stateHub: StateHub<DeliveryInfoDialogState>

    init {
        // A missing title or message becomes an empty string, which the check below treats as
        // absent.
        val title = savedInstanceState.get<String>("delivery_info_popup_title_extra").orEmpty()
        val message = savedInstanceState.get<String>("delivery_info_popup_message_extra").orEmpty()
        val reason = savedInstanceState.get<DeliveryUnavailabilityReason>("delivery_info_popup_reason_extra")

        // Without a complete set of arguments a generic delivery error is shown
        val initialState = if (title.isEmpty() || message.isEmpty() || reason == null) {
            DeliveryInfoDialogState(
                title = resourceManager.getString(R.string.cart_error_delivery),
                message = resourceManager.getString(R.string.cart_error_delivery_text),
                deliveryUnavailabilityReason = null,
                primaryBtnText = resourceManager.getString(R.string.ok_button),
                secondaryBtnText = null,
            )
        } else {
            DeliveryInfoDialogState(
                title = title,
                message = message,
                deliveryUnavailabilityReason = reason,
                primaryBtnText = resourceManager.getString(R.string.to_menu_action),
                secondaryBtnText = getSecondaryBtnText(reason),
            )
        }
        stateHub = createStateStore(StateHub, initialState)
    }

    /**
     * There is no else branch, so every reason value is covered, and two reasons share the
     * my-addresses label.
     */
    private fun getSecondaryBtnText(reason: DeliveryUnavailabilityReason): String = when (reason) {
        DeliveryUnavailabilityReason.DELIVERY_IS_NOT_IN_TIME,
        DeliveryUnavailabilityReason.DELIVERY_IS_NOT_AVAILABLE -> resourceManager.getString(R.string.my_addresses_menu_item)
        DeliveryUnavailabilityReason.DELIVERY_IS_TEMPORARY_BLOCKED -> resourceManager.getString(R.string.to_another_address_action)
    }

    override fun observeEvents(): EventFlow = eventHub.observe()

    fun onPrimaryButtonClicked() {
        // state.invalid comes from the base class: when it is set the popup only closes, otherwise
        // it also opens the menu.
        val event = if (state.invalid) {
            DeliveryInfoDialogEvent.ClosePopup
        } else {
            DeliveryInfoDialogEvent.CloseAndOpenMenu
        }
        eventHub.emit(event)
        // Logging runs after the emit and uses the label held in state, so the logged name matches
        // the button text.
        logClosedByButtonEvent(state.primaryBtnText)
    }

    fun onSecondaryBtnClicked() {
        // A temporary block only closes the popup; any other value, including null in the
        // generic-error state, opens saved addresses.
        val event = when (state.deliveryUnavailabilityReason) {
            DeliveryUnavailabilityReason.DELIVERY_IS_TEMPORARY_BLOCKED -> {
                DeliveryInfoDialogEvent.ClosePopup
            }
            else -> DeliveryInfoDialogEvent.CloseAndOpenMyAddresses
        }
        eventHub.emit(event)
        // In the generic-error state this label is null, so the logged name falls back to the OK
        // text.
        logClosedByButtonEvent(state.secondaryBtnText)
    }

    private fun logClosedByButtonEvent(buttonText: String?) {
        val reason = state.deliveryUnavailabilityReason
        analytics.logOrder(
            AddressUnavailablePopupClickEvent(
                reason = resourceManager.getString(reason?.toAnalyticsReason() ?: R.string.default_delivery_error),
                buttonName = buttonText
                    ?: resourceManager.getString(R.string.ok_button),
            ),
        )
    }

    /**
     * For dismissals not made by a button: same event type, with the user-gesture label as button
     * name.
     */
    fun logClosedByUserGestureEvent() {
        val reason = state.deliveryUnavailabilityReason
        analytics.logOrder(
            AddressUnavailablePopupClickEvent(
                reason = resourceManager.getString(reason?.toAnalyticsReason() ?: R.string.default_delivery_error),
                buttonName = resourceManager.getString(R.string.user_gesture),
            ),
        )
    }
}
