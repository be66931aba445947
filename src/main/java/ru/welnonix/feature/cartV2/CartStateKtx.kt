/*
 * Extension helpers that derive a new CartState or small data bundles from a cart state. List
 * edits match rows by localId, build a fresh list and return copy() with it, so the receiver is
 * untouched and row order is kept.
 */
package ru.welnonix.feature.cartV2

import cart.CartItemUi
import ru.welnonix.feature.cartV2.controllers.crowns.SpendCrownsData
import ru.welnonix.feature.cartV2.controllers.dish.DishStateBundle
import ru.welnonix.feature.cartV2.payment_method.card.sber.controller.SberSyrovelCartData

fun CartState.getStateBundle() = DishStateBundle(
    isDelivery = isDelivery,
    isOrderCheckInProgress = isOrderCheckInProgress,
    isPromocodeApplied = isPromocodeApplied
)

/**
 * Swaps every row with the item's localId; with no match the result has the same rows as before.
 */
fun CartState.replaceCartItem(cartItem: CartItemUi) = mutableListOf<CartItemUi>().apply {
    this@replaceCartItem.dishes.forEach {
        if (it.localId == cartItem.localId) {
            add(cartItem)
        } else {
            add(it)
        }
    }
}.let {
    copy(dishes = it)
}

/**
 * Drops all rows with that localId, duplicates included; with no match the list is unchanged.
 */
fun CartState.removeCartItem(cartItem: CartItemUi) = mutableListOf<CartItemUi>().apply {
    this@removeCartItem.dishes.forEach {
        if (it.localId != cartItem.localId) {
            add(it)
        }
    }
}.let {
    copy(dishes = it)
}

fun CartState.replaceUpsaleItem(cartItem: CartItemUi) = mutableListOf<CartItemUi>().apply {
    this@replaceUpsaleItem.upsales.forEach {
        if (it.localId == cartItem.localId) {
            add(cartItem)
        } else {
            add(it)
        }
    }
}.let {
    copy(upsales = it)
}

// Resets the matching upsale items in a new list, so the old state keeps its items
fun CartState.removeUpsaleItem(cartItem: CartItemUi) = this.upsales.map {
    if (it.localId == cartItem.localId) {
        it.copy(rootDish = it.rootDish.copy(count = 0))
    } else {
        it
    }
}.let {
    copy(upsales = it)
}

/**
 * Merges by localId: dishes [A1, B1] with items [B2, C] gives [A1, B2, C], so matches are updated
 * in place and new items are appended.
 */
fun CartState.replaceCartItems(cartItems: List<CartItemUi>): CartState {
    val newDishesMap = cartItems.associateBy { it.localId }
    // Ids already in the cart, used to pick which incoming items are new.
    val newIdsSet = dishes.map { it.localId }.toSet()

    return copy(
        dishes = dishes.map { old -> newDishesMap.getOrDefault(old.localId, old) } +
                cartItems.filter { it.localId !in newIdsSet }
    )
}

fun CartState.getSberSyrovelCartData() = SberSyrovelCartData(
    isPromocodeApplied,
    isSberSyrovelMinOrderPriceReached,
    sberSyrovelMinOrderPrice,
    hasEnoughSberSyrovelToPay
)

/**
 * A null crownDishes becomes an empty list.
 */
fun CartState.getSpendCrownsData() = SpendCrownsData(crownBalance, crownDishes.orEmpty())
