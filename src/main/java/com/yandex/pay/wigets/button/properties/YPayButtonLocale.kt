/*
 * Three language choices: Russian, English, or follow the system locale.
 */
package com.yandex.pay.wigets.button.properties

public enum class YPayButtonLocale {
    RU, EN, SYSTEM
}
