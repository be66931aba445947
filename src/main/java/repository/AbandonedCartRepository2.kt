package repository

import io.reactivex.Completable
import ru.welnonix.domain.model.cart.CartDishShortInfo

/**
 * User actions sent to the marketing platform: section and product views, cart changes, push
 * permission and push taps. Every call needs the token of the signed-in user.
 */
interface AbandonedCartRepository2 {

    fun sendSectionViewEvent(token: String?, userId: Int, section: String): Completable

    fun sendProductViewEvent(token: String?, dishCode: String): Completable

    /** The cart of a delivery order; no restaurant is sent. */
    fun sendUpdateCartDeliveryEvent(token: String?, cartItems: List<CartDishShortInfo>): Completable

    /** The cart of a pickup order, with the restaurant it is picked up from. */
    fun sendUpdateCartPickupEvent(token: String?, cartItems: List<CartDishShortInfo>, axaptaId: String?): Completable

    fun sendResetCartEvent(token: String?): Completable

    fun sendPushPermissionChangedEvent(token: String?, userId: Int, isEnabled: Boolean): Completable

    fun sendPushTapEvent(token: String?, pushId: String, userId: Int): Completable
}
