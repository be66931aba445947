/*
 * Wraps a cashback string in an inline value class.
 */
package com.yandex.pay.base.core.models.cashback

@JvmInline
value class ButtonCashback(val value: String)
