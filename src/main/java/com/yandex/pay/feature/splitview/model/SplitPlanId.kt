/*
 * Wraps a plan id string in its own type, which is inlined as the plain String at runtime.
 */
package com.yandex.pay.feature.splitview.model

@JvmInline
internal value class SplitPlanId(val value: String)
