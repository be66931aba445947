package ru.welnonix.ui.activity.profile

import androidx.fragment.app.Fragment

/**
 * A page of [ProfilePopupsActivity]; [closePopup] asks the host to close the whole popup view.
 */
abstract class ProfilePopupFragment : Fragment() {

    /**
     * Does nothing when the fragment is not attached to a [CardActionListener].
     */
    protected fun closePopup() {
        (activity as? CardActionListener)?.closeProfilePopupFragment()
    }
}
