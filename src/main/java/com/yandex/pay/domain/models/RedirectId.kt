/*
 * Gives a redirect identifier string its own type; it is inline, so usually stored as a plain
 * String.
 */
package com.yandex.pay.domain.models

@JvmInline
internal value class RedirectId(val value: String)
