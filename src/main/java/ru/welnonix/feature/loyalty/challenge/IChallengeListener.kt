package ru.welnonix.feature.loyalty.challenge

/**
 * Implemented by the activity that hosts the challenge screens, for navigation that leaves them.
 */
interface IChallengeListener {
    fun openMenu()
}
