/*
 * Holds the table number entered in the delivery table dialog and, on a non-empty save, writes it
 * into the cart's delivery comment. The dialog calls saveTableNumber on submit and reads
 * getTableNumber after onTableCommentSaved, so the stored number changes only when the comment was
 * also set. The first attach of a view logs a popup-open analytics event titled with the dialog
 * title string.
 */
package ru.welnonix.feature.cart.details.take_out

import analytics.screen.EventSource

import app.analytics3.AnalyticsLogger
import app.resources.StringResources

import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.feature.base.BasePresenter

import moxy.InjectViewState
import javax.inject.Inject

@InjectViewState
class OrderTypeAddTablePresenter @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger
) : BasePresenter<QRCodeTableView>() {

    private var tableNumber = ""

    private fun logOpenPopupEvent(popupTitle: String) {
        analytics.logEvent(OpenPopupEvent(EventSource.CART_STEP_2, popupTitle))
    }

    fun getTableNumber(): String {
        return tableNumber
    }

    fun saveTableNumber(newTableNumber: String) {
        if (newTableNumber.isEmpty()) {
            viewState.tableNumberFieldError()
        } else {
            // The comment is a resource template filled with the raw input, so surrounding spaces
            // are kept both in the comment and in the stored number.
            val comment = String.format(
                resourceManager.getString(R.string.cart_settings_delivery_comment), newTableNumber
            )
            cartInteractor.setDeliveryComment(comment)
            tableNumber = newTableNumber
            viewState.onTableCommentSaved()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        logOpenPopupEvent(resourceManager.getString(R.string.dialog_pick_delivery_table_title))
    }
}
