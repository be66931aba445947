/*
 * Screen states the fragment renders: loading, or a list of setting rows.
 */
package com.yandex.pay.base.presentation.features.usersettings

internal sealed interface UserSettingsState {

    object Loading : UserSettingsState

    data class UserSettingsList(
        val items: List<UserSettingsItem>
    ) : UserSettingsState
}
