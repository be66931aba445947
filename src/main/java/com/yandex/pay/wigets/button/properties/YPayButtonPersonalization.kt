/*
 * Pairs an optional cashback value with the hasSplit flag, compared by value.
 */
package com.yandex.pay.wigets.button.properties

public data class YPayButtonPersonalization(
    public val cashback: YPayButtonCashback?,
    public val hasSplit: Boolean,
)
