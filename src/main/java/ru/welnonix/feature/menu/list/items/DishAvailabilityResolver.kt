/*
 * Picks one availability label for a dish: favorite dishes use their own flags and whether the
 * user is in the restaurant, and any other dish counts as sold out only when it is a restricted
 * catalog dish.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish

private fun fromCatalogDish(dish: IDish): DishAvailability2 =
    (dish as? ICatalogDish).takeIf { it?.isRestricted == true }?.let { DishAvailability2.SOLD_OUT }
        ?: DishAvailability2.NONE

private fun fromFavoriteDish(dish: FavoriteDish, inRestaurant: Boolean) = when {
    dish.isSoldOut -> DishAvailability2.SOLD_OUT
    // A dish flagged both delivery-only and restaurant-only matches neither branch, and an
    // only-delivery favorite with inRestaurant true falls through to NONE.
    dish.isOnlyDelivery && !dish.isOnlyRestaurant && !inRestaurant -> DishAvailability2.ONLY_DELIVERY
    dish.isOnlyRestaurant && !dish.isOnlyDelivery && inRestaurant -> DishAvailability2.ONLY_RESTAURANT
    else -> DishAvailability2.NONE
}

fun IDish.resolve(inRestaurant: Boolean): DishAvailability2 =
    if (this is FavoriteDish) {
        fromFavoriteDish(this, inRestaurant)
    } else {
        fromCatalogDish(this)
    }
