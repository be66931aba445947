/*
 * Builds the popup state once from the DeliveryData in its saved state and turns close requests
 * into ClosePopup events.
 */
package ru.welnonix.feature.cartV2.delivery_grades

import androidx.lifecycle.SavedStateHandle
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import javax.inject.Inject
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.feature.cartV2.delivery_grades.DeliveryGradesSlideDownDialogV2.Companion.KEY_DELIVERY_DATA
import state.store.StateHub
import statehub.createStateHub

class DeliveryGradesViewModel @Inject constructor(
    savedInstanceState: SavedStateHandle
) : DisposingVm<DeliveryGradesState>(), EventsProvider {
    private val eventChannel = createEventHub(this, EventHub)

    /**
     * A missing KEY_DELIVERY_DATA throws IllegalStateException here. The time row needs both
     * bounds: minTime 30 with maxTime null gives showDeliveryTime false, though the interval still
     * holds (30, null).
     */
    override val stateHub = createStateHub(
        StateHub,
        savedInstanceState.get<DeliveryData>(KEY_DELIVERY_DATA)
            .let { checkNotNull(it) { "KEY_DELIVERY_DATA must not be null" } }
            .let { data ->
                DeliveryGradesState(
                    deliveryGrades = DeliveryDataToUiMapper.getDeliveryGradesDialogUi(data.options),
                    showDeliveryTime = data.minTime != null && data.maxTime != null,
                    deliveryTimeInterval = data.minTime to data.maxTime,
                )
            }
    )

    /**
     * Called from the fragment's back press handler.
     */
    fun handleCloseAction() {
        eventChannel.emit(DeliveryGradesEvent.ClosePopup)
    }

    override fun observeEvents() = eventChannel.observe()

}
