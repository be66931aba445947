/*
 * Maps theme color schemes between the public SDK and base API enums by name, so a round trip
 * returns the original value.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.YPayThemeColorScheme as BoltYPayThemeColorScheme
import com.yandex.pay.base.api.YPayThemeColorScheme

/**
 * Public, unlike the reverse mapping below, which is internal to this module.
 */
fun BoltYPayThemeColorScheme.toBaseThemeColorScheme(): YPayThemeColorScheme =
    when (this) {
        BoltYPayThemeColorScheme.SYSTEM -> YPayThemeColorScheme.SYSTEM
        BoltYPayThemeColorScheme.LIGHT -> YPayThemeColorScheme.LIGHT
        BoltYPayThemeColorScheme.DARK -> YPayThemeColorScheme.DARK
    }

/**
 * SYSTEM is passed on unresolved; neither direction chooses between light and dark.
 */
internal fun YPayThemeColorScheme.toBoltThemeColorScheme(): BoltYPayThemeColorScheme =
    when (this) {
        YPayThemeColorScheme.SYSTEM -> BoltYPayThemeColorScheme.SYSTEM
        YPayThemeColorScheme.LIGHT -> BoltYPayThemeColorScheme.LIGHT
        YPayThemeColorScheme.DARK -> BoltYPayThemeColorScheme.DARK
    }
