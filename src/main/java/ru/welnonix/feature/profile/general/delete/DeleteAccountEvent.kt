package ru.welnonix.feature.profile.general.delete

/**
 * One-off events of the delete account sheet, in the order a deletion sends them: the screen is
 * asked to confirm, the server has deleted the account, the local data is cleared.
 */
sealed class DeleteAccountEvent {

    object ConfirmDeletion : DeleteAccountEvent()

    object AccountDeleted : DeleteAccountEvent()

    object Finished : DeleteAccountEvent()

    data class ShowError(val message: String) : DeleteAccountEvent()
}
