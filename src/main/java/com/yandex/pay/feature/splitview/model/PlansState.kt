/*
 * Holds plan containers and a selected constructor id. It flattens each container's root and
 * nested plans into one list and finds the selected plan by id.
 */
package com.yandex.pay.feature.splitview.model

internal data class PlansState(
    val selectedConstructor: ConstructorId?,
    val planContainers: List<SplitPlanContainer>,
) {
    fun getAllPlans(): List<SplitPlan> = planContainers.map {
        listOf(it.rootSplitPlan) + it.nestedPlans
    }.flatten()

    fun getSelectedPlan(): SplitPlan? = getAllPlans().find {
        it.constructorId == selectedConstructor
    }

    /**
     * JvmName keeps these getters from clashing with the same-named functions; each access
     * recomputes.
     */
    @get:JvmName("allPlansList")
    val allPlans: List<SplitPlan>
        get() = getAllPlans()

    @get:JvmName("selectedPlanOrNull")
    val selectedPlan: SplitPlan?
        get() = getSelectedPlan()
}
