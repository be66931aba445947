/*
 * Three color scheme choices: follow the system, light or dark.
 */
package com.yandex.pay.wigets.button.properties

public enum class YPayButtonColorScheme {
    SYSTEM, LIGHT, DARK
}
