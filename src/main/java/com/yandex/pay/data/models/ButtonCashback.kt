/*
 * Wraps a button cashback string in an allocation-free value class.
 */
package com.yandex.pay.data.models

@JvmInline
value class ButtonCashback(val value: String)
