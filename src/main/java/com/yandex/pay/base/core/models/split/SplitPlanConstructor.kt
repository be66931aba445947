/*
 * Typed wrapper for a constructor name, usually held as a bare String at runtime.
 */
package com.yandex.pay.base.core.models.split

@JvmInline
value class SplitPlanConstructor(val constructorName: String)
