/*
 * Immutable record of one split plan: its annotation, constructor, dated payments and flags for
 * required steps.
 */
package com.yandex.pay.base.core.models.split

data class SplitPlan(
    val annotation: SplitPlanAnnotation,
    val constructorSplit: SplitPlanConstructor,
    val payments: List<SplitPlanPayment>,
    val isFirstPayRequired: Boolean,
    val isUpgradeRequired: Boolean
)
