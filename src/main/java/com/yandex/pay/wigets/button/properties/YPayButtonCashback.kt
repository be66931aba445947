/*
 * Wraps a cashback text in an inline value class holding one String.
 */
package com.yandex.pay.wigets.button.properties

@JvmInline
public value class YPayButtonCashback(
    public val value: String,
)
