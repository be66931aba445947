/*
 * Sealed type for the user settings screen's events; any subtypes must share this package and
 * module.
 */
package com.yandex.pay.base.presentation.features.usersettings

internal sealed interface UserSettingsEffect
