/*
 * Holds the table number for the pick-table dialog and turns user actions into results. The
 * initial number comes from saved state, and typing and QR scans both pass through
 * handleTableNumberChanges. A save or an empty-space tap sends a fragment result through
 * Navigator. A save then also emits ClosePopup on a private event hub, which the dialog reads
 * through observeEvents.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table

import analytics.screen.EventSource
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import app.analytics3.AnalyticsLogger
import events.EventsProvider
import app.events.EventHub
import eventhub.createSecondaryRelay as createSecondaryEventHub
import app.resources.StringResources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.feature.cartV2.take_out_option.pick.table.qr.QrCodeTableScannerActivity
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class PickTableVm @Inject constructor(
    resourceManager: StringResources,
    savedInstanceState: SavedStateHandle,
    private val analytics: AnalyticsLogger,
    private val navigator: Navigator,
) : DisposingVm<PickTableState>(),
    EventsProvider {

    /**
     * A missing or null argument starts the state with an empty number, which leaves saving
     * disabled.
     */
    override val stateHub = StateHub.createStateHub(
        PickTableState(
            tableNumber = savedInstanceState.get<String>(PickTableSlideDownDialog.KEY_TABLE_NUMBER) ?: "",
        ),
    )

    private val eventHub: EventHub = EventHub.createSecondaryEventHub()

    init {
        // This is logged in init, so it runs once per view model instance and not on every dialog
        // start.
        logOpenPopupEvent(resourceManager.getString(R.string.cart_action_title_transfer_table_number))
    }

    // ------ User Actions ------

    fun handleSaveBtnClick() {
        // The result is sent before ClosePopup, so it is already set when the dialog starts
        // closing.
        setResult(state.tableNumber)
        eventHub.emit(PickTableEvent.ClosePopup)
    }

    fun handleScanBtnClick() {
        navigator.showActivityForResult(
            QrCodeTableScannerActivity::createIntent,
            ::handleQrCodeResult,
        )
    }

    fun handleTableNumberChanges(tableNumber: String) {
        changeState {
            withTableNumber(tableNumber)
        }
    }

    // ------ Logic ------

    @Suppress("detekt:MaxLineLength")
    private fun handleQrCodeResult(result: ActivityResult) {
        // If there is no data or no extra, state stays unchanged; a found value replaces the
        // current text as if it had been typed.
        result.data?.getStringExtra("extra_table_number")?.let(::handleTableNumberChanges)
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        analytics.log(
            OpenPopupEvent(
                EventSource.CART_V2,
                popupTitle,
            ),
        )
    }

    @Suppress("detekt:MaxLineLength")
    fun setResult(tableNumber: String? = null) {
        navigator.setFragmentResult(
            PickTableSlideDownDialog.REQUEST_KEY_TABLE_NUMBER,
            PickTableSlideDownDialog.RESULT_KEY_TABLE_NUMBER,
            tableNumber,
        )
    }

    // ----- Helpers -----

    override fun observeEvents() = eventHub.observe()
}
