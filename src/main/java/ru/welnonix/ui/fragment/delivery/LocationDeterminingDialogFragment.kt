package ru.welnonix.ui.fragment.delivery

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import ru.welnonix.R
import ru.welnonix.ui.fragment.popup.MessageBoxFragment

/**
 * Tells the user that the app is finding where they are, to offer delivery to that address. It has
 * no buttons: the host closes it once the location is known, and a cancel reports NO.
 */
class LocationDeterminingDialogFragment : MessageBoxFragment() {

    override fun onMessageBoxCreated() {
        setTitleText(getString(R.string.location_determining_title))
        setMessage(getString(R.string.location_determining_message))
    }

    companion object {

        @JvmStatic
        fun newInstance(listener: MessageBoxFragment.MessageBoxListener, fragmentManager: FragmentManager): LocationDeterminingDialogFragment {
            val fragment = LocationDeterminingDialogFragment()
            fragment.arguments = Bundle().apply { putBoolean(MessageBoxFragment.PARAM_HIDE_BUTTONS, true) }
            fragment.setMessageBoxListener(listener)
            fragment.mFragmentManager = fragmentManager
            return fragment
        }
    }
}
