/*
 * Wraps a String as a distinct type that is usually unboxed at runtime.
 */
package com.yandex.pay.base.core.models.common

@JvmInline
value class Cookie(val value: String)
