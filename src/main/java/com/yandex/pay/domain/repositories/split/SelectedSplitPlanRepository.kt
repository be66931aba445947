/*
 * Keeps the split plan constructor chosen for the current activity scope in an atomic slot. Unlike
 * the order cache, every set overwrites the previous value, and passing null clears the selection.
 */
package com.yandex.pay.domain.repositories.split

import com.yandex.pay.base.core.repositories.split.ISelectedSplitPlanRepository
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.feature.splitview.model.ConstructorId
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@ActivityScope
internal class SelectedSplitPlanRepository @Inject constructor() : ISelectedSplitPlanRepository {

    private val selectedSplitPlanRef: AtomicReference<ConstructorId?> =
        AtomicReference(null)

    override fun getSelectedSplitPlanConstructor(): ConstructorId? = selectedSplitPlanRef.get()

    override fun setSelectedSplitPlan(constructorId: ConstructorId?) {
        selectedSplitPlanRef.set(constructorId)
    }

}
