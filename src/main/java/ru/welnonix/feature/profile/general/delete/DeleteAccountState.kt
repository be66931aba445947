package ru.welnonix.feature.profile.general.delete

import state.ViewState

/**
 * The delete account sheet only tracks whether the deletion request is running.
 */
data class DeleteAccountState(
    val isLoading: Boolean = false,
) : ViewState
