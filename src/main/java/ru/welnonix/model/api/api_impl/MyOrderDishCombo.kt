/*
 * Order-side dish combo that builds from a JsonMyOrderCombo, or from nothing, by handing either
 * one to the GeneralDishCombo constructors, and clones itself for an order through the inherited
 * logic unchanged.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonMyOrderCombo
import ru.welnonix.model.api.api_interface.IDishCombo
import ru.welnonix.model.api.api_interface.IMyOrderDishCombo

class MyOrderDishCombo : GeneralDishCombo, IMyOrderDishCombo {

    constructor(combo: JsonMyOrderCombo?) : super(combo)

    constructor() : super()

    override fun initCloneForOrder(combo: IDishCombo, shouldRemoveLocalParameters: Boolean): IDishCombo {
        val dish: IDishCombo = super.initCloneForOrder(combo, shouldRemoveLocalParameters)
        return dish
    }

}
