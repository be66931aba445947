package ru.welnonix.ui.holder.basket_three_step

import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper

/**
 * Taps on a basket row of [BasketDishViewHolder]; [position] is the row's index in the basket.
 */
interface BasketDishItemListener {

    fun onEditItemClick(dish: BasketItemWrapper, position: Int)

    fun onPlusItemClick(dish: BasketItemWrapper, position: Int)

    fun onMinusItemClick(dish: BasketItemWrapper, position: Int)

    fun onRemoveItemClick(dish: BasketItemWrapper, position: Int)

    fun onExpandableDishItemClick(dish: BasketItemWrapper, position: Int)
}
