/*
 * Wraps a combo from an order response: a null JsonMyOrderCombo is replaced by an empty one,
 * transformed into a GeneralDishCombo, and every IDishCombo call is delegated to that result.
 */
package ru.welnonix.domain.model.order

import ru.welnonix.data.network.model.menu.JsonMyOrderCombo
import ru.welnonix.domain.model.menu.GeneralDishCombo
import ru.welnonix.domain.model.menu.IDishCombo

class MyOrderDishCombo private constructor(combo: GeneralDishCombo) : IDishCombo by combo, IMyOrderDishCombo {

    constructor(combo: JsonMyOrderCombo?) : this((combo ?: JsonMyOrderCombo()).transform())

    fun initCloneForOrder(combo: IDishCombo, shouldRemoveLocalParameters: Boolean): IDishCombo {
        // The cast throws ClassCastException if copy() returns something other than an IDishCombo.
        val clone = combo.copy() as IDishCombo

        return clone
    }
}
