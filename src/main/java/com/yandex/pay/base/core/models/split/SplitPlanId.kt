/*
 * Inline wrapper that gives plan identifiers their own type instead of raw strings.
 */
package com.yandex.pay.base.core.models.split

@JvmInline
value class SplitPlanId(val value: String)
