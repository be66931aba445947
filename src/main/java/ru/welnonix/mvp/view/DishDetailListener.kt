package ru.welnonix.mvp.view

import ru.welnonix.domain.model.common.IId

/**
 * The screen a dish detail popup was opened from; it learns how many of the dish are in the basket
 * when the popup closes.
 */
interface DishDetailListener {
    fun updateBasketGoodCounter(goodId: IId?, count: Int)
}
