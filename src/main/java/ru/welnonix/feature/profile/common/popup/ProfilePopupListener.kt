package ru.welnonix.feature.profile.common.popup

/**
 * Host of the profile popup pages; a page asks it to close the whole popup.
 */
interface ProfilePopupListener {
    fun closeProfilePopupFragment()
}
