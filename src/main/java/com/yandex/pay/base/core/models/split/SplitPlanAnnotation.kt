/*
 * Pairs a plan's loan and fee values, both kept as plain strings.
 */
package com.yandex.pay.base.core.models.split

data class SplitPlanAnnotation(
    val loan: String,
    val fee: String
)
