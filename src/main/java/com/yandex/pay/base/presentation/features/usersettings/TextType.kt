/*
 * Lists the four text styles a SettingsText can carry, with PRIMARY as its default.
 */
package com.yandex.pay.base.presentation.features.usersettings

internal enum class TextType {
    PRIMARY, SECONDARY, POSITIVE, NEGATIVE
}
