package ru.welnonix.ui.activity.profile

/**
 * What a profile popup asks its host to do; the host runs it through the popups presenter.
 */
sealed class ProfileCommand {

    class ChangeName(val value: String) : ProfileCommand()

    /**
     * Saves the email and tells the user about it.
     */
    open class ChangeEmail(val value: String) : ProfileCommand()

    /**
     * Setting the first email is saved the same way as a change.
     */
    class AddEmail(value: String) : ChangeEmail(value)

    class ChangeEmailQuietly(val value: String) : ProfileCommand()

    /**
     * [value] is the card's primary id.
     */
    class DeleteCardCommand(val value: Long) : ProfileCommand()
}
