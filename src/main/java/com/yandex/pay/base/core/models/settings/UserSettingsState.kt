package com.yandex.pay.base.core.models.settings

/**
 * The user's settings during a session: none for a signed-out user, a failed load, as loaded, or
 * changed in this session and waiting to be saved.
 */
internal sealed interface UserSettingsState {

    object Empty : UserSettingsState

    object Error : UserSettingsState

    data class Initial(val value: UserSettings) : UserSettingsState

    data class Updated(val value: UserSettings) : UserSettingsState
}
