/*
 * Translates the SDK color scheme into AppCompatDelegate night-mode constants: SYSTEM follows the
 * device setting, LIGHT turns night mode off and DARK turns it on.
 */
package com.yandex.pay.base.mappers

import androidx.appcompat.app.AppCompatDelegate
import com.yandex.pay.base.api.YPayThemeColorScheme

internal fun YPayThemeColorScheme.toAppCompatDelegateEnum() =
    when (this) {
        YPayThemeColorScheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        YPayThemeColorScheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        YPayThemeColorScheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
    }
