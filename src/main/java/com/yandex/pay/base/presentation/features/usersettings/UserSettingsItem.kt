/*
 * Defines settings list rows: an id, a title, and a subtitle and third line that stay hidden
 * unless given.
 */
package com.yandex.pay.base.presentation.features.usersettings

internal sealed interface UserSettingsItem {

    data class ListItem(
        val itemId: String,
        val title: SettingsText,
        val subtitle: SettingsText = SettingsText.Hidden,
        val thirdTitle: SettingsText = SettingsText.Hidden,
    ): UserSettingsItem
}
