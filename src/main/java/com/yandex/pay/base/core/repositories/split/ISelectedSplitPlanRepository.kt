/*
 * Sets and reads back the selected split plan by its constructor id, with null accepted and
 * returned.
 */
package com.yandex.pay.base.core.repositories.split

import com.yandex.pay.feature.splitview.model.ConstructorId

internal interface ISelectedSplitPlanRepository {
    fun setSelectedSplitPlan(constructorId: ConstructorId?)
    fun getSelectedSplitPlanConstructor(): ConstructorId?
}
