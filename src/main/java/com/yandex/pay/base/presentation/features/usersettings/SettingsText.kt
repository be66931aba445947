/*
 * Describes a settings label as hidden, a literal string or a string resource, each with a
 * TextType that defaults to PRIMARY; Hidden has no text but still reports PRIMARY.
 */
package com.yandex.pay.base.presentation.features.usersettings

import androidx.annotation.StringRes

internal sealed interface SettingsText {
    val textType: TextType

    object Hidden : SettingsText {
        override val textType: TextType = TextType.PRIMARY
    }

    data class Text(
        val text: String,
        override val textType: TextType = TextType.PRIMARY
    ) : SettingsText

    data class ResText(
        @StringRes val res: Int,
        override val textType: TextType = TextType.PRIMARY
    ) : SettingsText
}
