/*
 * Builds the popup that offers modifiers, through the inflatePopup override of BasePopup. The
 * layout is inflated and measured, and a focusable PopupWindow is sized to it. The accept and
 * decline buttons and touches outside the popup are routed to the callbacks in
 * ModifiersOfferPopupParams, and each of these routes can call dismiss().
 */
package ru.welnonix.feature.menu.upsale

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import ru.welnonix.R
import ru.welnonix.feature.common.popup.BasePopup

class ModifiersOfferPopup : BasePopup() {
    data class ModifiersOfferPopupParams(
        val onOfferAccepted: () -> Unit,
        val onOfferDeclined: () -> Unit = {},
        val onDismissListener: () -> Unit = {},
        val onOutsideTouchListener: () -> Unit = {},
        val dismissOnClicks: Boolean = true
    ) : PopupParams

    override fun inflatePopup(anchor: View, popupParams: PopupParams?): PopupWindow {
        // Only ModifiersOfferPopupParams is accepted here; any other params type, or null, throws.
        if (popupParams !is ModifiersOfferPopupParams) {
            throw IllegalStateException("Params class is not correct")
        }

        val view = LayoutInflater.from(anchor.context)
            .inflate(R.layout.modifiers_offer_popup, null, false)
        // Zero specs are MeasureSpec.UNSPECIFIED, so the measured width and height are the
        // layout's natural size, which the window takes below.
        view.measure(0, 0)

        val acceptButton = ViewCompat.requireViewById<View>(view, R.id.modifiers_accept_view)
        val declineButton = ViewCompat.requireViewById<View>(view, R.id.modifiers_decline_view)

        val popup = PopupWindow(view, view.measuredWidth, view.measuredHeight)
        popup.isOutsideTouchable = false
        popup.isFocusable = true

        popup.setOnDismissListener(popupParams.onDismissListener)
        // An outside touch is consumed by returning true, so it does not reach the window; touches
        // inside return false and are handled as usual.
        popup.setTouchInterceptor { v, event ->
            if (isTouchedOutside(event, v)) {
                popupParams.onOutsideTouchListener()
                dismiss()
                true
            } else {
                false
            }
        }

        acceptButton.setOnClickListener {
            popupParams.onOfferAccepted()
            // With dismissOnClicks false, the popup stays open after the callback runs.
            if (popupParams.dismissOnClicks) {
                dismiss()
            }
        }
        declineButton.setOnClickListener {
            popupParams.onOfferDeclined()
            if (popupParams.dismissOnClicks) {
                dismiss()
            }
        }

        return popup
    }
}
