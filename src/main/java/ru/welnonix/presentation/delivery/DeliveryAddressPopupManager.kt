/*
 * Shows the delivery-address popups for one screen: an optional location-determining dialog, then
 * at most one result popup for an address that was found, has no delivery or was not found. A flag
 * that the result popups set blocks every later show call on the same instance. The location
 * dialog is kept in a field so that it can be dismissed from outside.
 */
package ru.welnonix.presentation.delivery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import ru.welnonix.R
import ru.welnonix.ui.fragment.delivery.LocationDeterminingDialogFragment
import ru.welnonix.ui.fragment.popup.AddressNotFoundPopups
import ru.welnonix.ui.fragment.popup.DeliveryPopupDialogFragment
import ru.welnonix.ui.fragment.popup.MessageBoxFragment
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager

class DeliveryAddressPopupManager(
    private val context: Context,
    private val fragmentManager: FragmentManager
) {

    private var locationDialog: LocationDeterminingDialogFragment? = null
    /**
     * Only the three result popups set this to true, and nothing here resets it; showing the
     * location dialog leaves it unchanged.
     */
    private var locationDialogWasShownThisSession = false

    fun closeLocationDeterminingDialog() {
        val locationDialog = this.locationDialog
        // isAdded skips a dialog that was never shown or is already gone; dismissAllowingStateLoss
        // also works after state was saved.
        if (locationDialog != null && locationDialog.isAdded) {
            locationDialog.dismissAllowingStateLoss()
        }
    }

    fun showLocationDeterminingDialog(listener: MessageBoxFragment.MessageBoxListener) {
        // After a result popup, this returns without calling listener, so the caller gets no
        // result.
        if (locationDialogWasShownThisSession) return

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationDialog = LocationDeterminingDialogFragment.newInstance(listener, fragmentManager)

            InfoPopupQueueManager.showPopup(locationDialog, "$TAG delivery location")
        } else {
            // Without fine location permission, no dialog appears and the listener gets NO at
            // once.
            listener.onResult(MessageBoxFragment.DialogResult.NO)
        }
    }

    fun showAddressFound(
        address: String,
        onJustWatchListener: () -> Unit,
        onAddressAddListener: () -> Unit
    ) {
        if (locationDialogWasShownThisSession) return
        // The flag is set before showing, so a repeat call on this instance returns early.
        locationDialogWasShownThisSession = true

        val bundle = Bundle().apply {
            putString("msg.title", context.getString(R.string.address_found_title))
            putString("msg.text2", context.getString(R.string.address_found_text))
            putString("msg.address", address)
        }

        DeliveryPopupDialogFragment.newInstance(
            bundle,
            onJustWatchListener,
            onAddressAddListener
        ).show(fragmentManager, "")
    }

    fun showAddressHasNoDelivery(
        address: String,
        onJustWatchListener: () -> Unit,
        onAddressAddListener: () -> Unit
    ) {
        if (locationDialogWasShownThisSession) return
        locationDialogWasShownThisSession = true

        val bundle = Bundle().apply {
            putString("msg.title", context.getString(R.string.address_has_no_delivery_title))
            // Unlike the address-found popup, this one fills msg.text as well as msg.text2.
            putString("msg.text", context.getString(R.string.address_has_no_delivery_message))
            putString("msg.text2", context.getString(R.string.address_has_no_delivery_message_2))
            putString("msg.address", address)
        }

        DeliveryPopupDialogFragment.newInstance(
            bundle,
            onJustWatchListener,
            onAddressAddListener
        ).show(fragmentManager, "")
    }

    fun showAddressNotFound(
        onJustWatchListener: () -> Unit,
        onAddressAddListener: () -> Unit
    ) {
        if (locationDialogWasShownThisSession) return
        locationDialogWasShownThisSession = true

        AddressNotFoundPopups.newInstance(
            onJustWatchListener,
            onAddressAddListener
        ).show(fragmentManager, "")
    }

    companion object {
        private val TAG = "DeliveryAddressPopupManager"
    }
}
