/*
 * Groups plans with an optional default constructor; null means no default is set.
 */
package com.yandex.pay.base.core.models.split

data class SplitPlans(
    val defaultPlanConstructor: SplitPlanConstructor?,
    val plans: List<SplitPlan>
)
