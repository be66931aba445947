package ru.welnonix.ui.activity.profile

/**
 * The host of the profile popups: runs their commands and closes the popup view.
 */
interface CardActionListener {

    fun runCommand(command: ProfileCommand)

    fun closeProfilePopupFragment()
}
