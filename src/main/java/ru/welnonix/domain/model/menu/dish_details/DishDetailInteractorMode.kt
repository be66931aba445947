/*
 * Serializable modes that select how dish details are shown: normal, edit or coupon construction.
 */
package ru.welnonix.domain.model.menu.dish_details

import java.io.Serializable

sealed class DishDetailInteractorMode: Serializable {
    object Normal : DishDetailInteractorMode()
    object Edit : DishDetailInteractorMode()
    object CouponConstructor : DishDetailInteractorMode()
}
