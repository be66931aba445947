/*
 * Opens the email-change flow on the fragment with the current email when the email row or button
 * is clicked.
 */
package ru.welnonix.ui.activity.profile

import ru.welnonix.mvp.presenter.profile.ProfileUserData

internal class EmailClickRunnable constructor(
        private val userData: ProfileUserData,
        private val fragment: ProfileGeneralFragment,
        userData2: ProfileUserData
) : Runnable {
    override fun run() {
        fragment.onEmailClicked(userData.email())
    }
}
