package ru.welnonix.ui.fragment.popup.location

/**
 * Answer to the explanation of why the app needs the location in the background.
 */
interface BackgroundLocationRationaleListener {
    fun onAccept()

    fun onCanceled()
}
