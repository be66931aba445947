/*
 * One-to-one mapping from the public button color scheme enum onto the widget's enum.
 */
package com.yandex.pay.button

import com.yandex.pay.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme as WidgetButtonColorScheme

internal fun YPayButtonColorScheme.toWidgetButtonColorScheme(): WidgetButtonColorScheme {
    // The when is exhaustive, so a new public constant fails compilation until it is mapped here.
    return when (this) {
        YPayButtonColorScheme.SYSTEM -> WidgetButtonColorScheme.SYSTEM
        YPayButtonColorScheme.LIGHT -> WidgetButtonColorScheme.LIGHT
        YPayButtonColorScheme.DARK -> WidgetButtonColorScheme.DARK
    }
}
