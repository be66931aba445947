package ru.welnonix.feature.menu.dish_details.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish

/**
 * What the dish details screen is opened for; it decides the main button and how the chosen dish
 * is saved.
 */
sealed class DishDetailScreenMode : Parcelable {

    /**
     * A dish from the menu is added to the cart.
     */
    @Parcelize
    data object Normal : DishDetailScreenMode()

    /**
     * A dish already in the cart is changed and saved back in its place.
     */
    @Parcelize
    data object Edit : DishDetailScreenMode()

    /**
     * The dish with [dishId] is chosen for a coupon being assembled.
     */
    @Parcelize
    data class CouponConstructor(val dishId: IId) : DishDetailScreenMode()

    /**
     * An upsale [dish] is offered after another dish or coupon was added.
     */
    sealed class Upsale : DishDetailScreenMode() {
        abstract val dish: IDish

        @Parcelize
        data class ForDish(override val dish: IDish) : Upsale()

        /**
         * The upsale with modifiers, opened as the [screenNumber]-th screen of the upsale chain.
         */
        @Parcelize
        data class UpsaleAddedMode(override val dish: IDish, val screenNumber: Int) : Upsale()
    }
}
