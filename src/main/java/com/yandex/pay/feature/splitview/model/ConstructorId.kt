/*
 * Wraps a plan constructor's string id, used to identify and select plans.
 */
package com.yandex.pay.feature.splitview.model

@JvmInline
value class ConstructorId(val value: String)
