/*
 * Wraps the set of OAuth scope strings as a distinct type.
 */
package com.yandex.pay.feature.auth.impl.internal.models

@JvmInline
internal value class OAuthScope(val value: Set<String>)
