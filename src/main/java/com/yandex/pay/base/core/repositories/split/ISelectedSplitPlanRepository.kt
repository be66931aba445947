package com.yandex.pay.base.core.repositories.split

internal interface ISelectedSplitPlanRepository {
    /**
     * Accepts null, matching the nullable result of the getter below.
     */
    fun setSelectedSplitPlan(constructorId: String?)
    fun getSelectedSplitPlanConstructor(): String?
}
