/*
 * Typed wrapper for a user identifier string; being inline, it usually needs no extra allocation.
 */
package com.yandex.pay.core.analytics.api

@JvmInline
value class MetricaUid(val value: String)
