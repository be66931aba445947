/*
 * Wraps a set of scope strings in its own inline type.
 */
package com.yandex.pay.base.core.models.auth

import kotlin.jvm.JvmInline

@JvmInline
public value class OAuthScope(public val value: Set<String>) {
}
