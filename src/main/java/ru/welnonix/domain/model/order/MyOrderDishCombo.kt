package ru.welnonix.domain.model.order

import ru.welnonix.data.network.model.menu.JsonMyOrderCombo
import ru.welnonix.domain.model.menu.GeneralDishCombo
import ru.welnonix.domain.model.menu.IDishCombo

class MyOrderDishCombo(combo: JsonMyOrderCombo?) : GeneralDishCombo(combo), IMyOrderDishCombo {
    /**
     * Returns exactly what GeneralDishCombo produces; nothing order-specific is added to the clone
     * here.
     */
    override fun initCloneForOrder(combo: IDishCombo, shouldRemoveLocalParameters: Boolean): IDishCombo {
        val clone = super.initCloneForOrder(combo, shouldRemoveLocalParameters)

        return clone
    }
}
