package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import ru.welnonix.App
import ru.welnonix.R

/**
 * The delivery popup shown when the address of the user's location could not be found: the user
 * may look around the menu or enter the address by hand.
 */
object AddressNotFoundPopups {

    @JvmStatic
    fun newInstance(onJustWatchListener: () -> Unit, onAddressAddListener: () -> Unit): DeliveryPopupDialogFragment {
        val context = App.appContext
        val bundle = Bundle().apply {
            putString(DeliveryPopupDialogFragment.PARAM_TITLE, context.getString(R.string.address_not_found_title))
            putString(DeliveryPopupDialogFragment.PARAM_MESSAGE_ONE, context.getString(R.string.address_not_found_message))
        }
        return DeliveryPopupDialogFragment.newInstance(bundle, onJustWatchListener, onAddressAddListener)
    }
}
