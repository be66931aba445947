/*
 * Maps the public SDK button color scheme to the widget type by name; that widget type's toMetrica
 * in the button extensions later resolves SYSTEM against dark mode.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.YPayButtonColorScheme as BoltYPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme

internal fun BoltYPayButtonColorScheme.toWidgetButtonColorScheme(): YPayButtonColorScheme =
    when (this) {
        BoltYPayButtonColorScheme.SYSTEM -> YPayButtonColorScheme.SYSTEM
        BoltYPayButtonColorScheme.LIGHT -> YPayButtonColorScheme.LIGHT
        BoltYPayButtonColorScheme.DARK -> YPayButtonColorScheme.DARK
    }
