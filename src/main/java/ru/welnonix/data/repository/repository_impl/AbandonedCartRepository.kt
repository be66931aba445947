/*
 * Sends cart and push events to the action API, sending a null token as an empty string. Section
 * views, permission changes and push taps use the user id the caller passes. Product views and
 * cart changes read the id from the cached profile inside Completable.defer, so the profile is
 * read at subscription, not when the Completable is built.
 */
package ru.welnonix.data.repository.repository_impl

import app.network.api.ActionApi
import io.reactivex.Completable
import javax.inject.Inject
import repository.AbandonedCartRepository2
import repository.UserProfileRepository2
import ru.welnonix.data.network.model.action.JsonPushPermissionChangedRequest
import ru.welnonix.data.network.model.action.JsonPushTapActionRequest
import ru.welnonix.data.network.model.cart.abandoned.ChangeBasketPaymentTypeCard
import ru.welnonix.data.network.model.cart.abandoned.JsonChangeCartOrderInfo
import ru.welnonix.data.network.model.cart.abandoned.JsonChangeCompositionCartRequest
import ru.welnonix.data.network.model.cart.abandoned.JsonDishes
import ru.welnonix.data.network.model.cart.abandoned.JsonProductViewEvent
import ru.welnonix.data.network.model.cart.abandoned.JsonSectionViewEvent
import ru.welnonix.domain.model.cart.CartDishShortInfo

/**
 * Реализация репозитория событий брошенной корзины: просмотры разделов и товаров, состав корзины,
 * разрешение на push и нажатия на push. Где вызывающий не передаёт идентификатор пользователя,
 * он берётся из кэшированного профиля.
 */
class AbandonedCartRepository @Inject constructor(
    private val actionApi: ActionApi,
    private val userProfileRepository: UserProfileRepository2
) : AbandonedCartRepository2 {

    override fun sendSectionViewEvent(token: String?, userId: Int, section: String): Completable =
        actionApi.postSectionView(token.orEmpty(), JsonSectionViewEvent(userId, section))

    override fun sendProductViewEvent(token: String?, dishCode: String): Completable =
        Completable.defer {
            // Both the request body and the cached user id are created anew on each subscription.
            actionApi.postProductView(token.orEmpty(), JsonProductViewEvent(cachedUserId(), dishCode))
        }

    /**
     * Delivery changes send a null axaptaId; pickup forwards the caller's axaptaId, which may also
     * be null.
     */
    override fun sendUpdateCartDeliveryEvent(token: String?, cartItems: List<CartDishShortInfo>): Completable =
        sendCartChange(token, ORDER_TYPE_DELIVERY, null, cartItems)

    override fun sendUpdateCartPickupEvent(
        token: String?,
        cartItems: List<CartDishShortInfo>,
        axaptaId: String?
    ): Completable = sendCartChange(token, ORDER_TYPE_PICKUP, axaptaId, cartItems)

    /**
     * Resetting sends only the token: no user id and no products.
     */
    override fun sendResetCartEvent(token: String?): Completable =
        actionApi.deleteCart(token.orEmpty())

    override fun sendPushPermissionChangedEvent(token: String?, userId: Int, isEnabled: Boolean): Completable =
        actionApi.postPermissionChanged(token.orEmpty(), JsonPushPermissionChangedRequest(userId, isEnabled))

    override fun sendPushTapEvent(token: String?, pushId: String, userId: Int): Completable =
        actionApi.postPushTap(token.orEmpty(), JsonPushTapActionRequest(pushId, userId))

    /**
     * Each item goes with the sum paid for it by card.
     */
    private fun sendCartChange(
        token: String?,
        orderType: String,
        axaptaId: String?,
        cartItems: List<CartDishShortInfo>
    ): Completable = Completable.defer {
        // Example: an item with code "A1", count 2 and totalPrice 500 becomes JsonDishes("A1", 2,
        // card sum 500); an empty cart sends an empty product list.
        val products = cartItems.map { JsonDishes(it.code, it.count, ChangeBasketPaymentTypeCard(it.totalPrice)) }
        actionApi.postCartChange(
            token.orEmpty(),
            JsonChangeCompositionCartRequest(cachedUserId(), JsonChangeCartOrderInfo(orderType, axaptaId, products))
        )
    }

    /**
     * Called only inside defer blocks, so the id comes from whatever profile is cached when the
     * event is subscribed.
     */
    private fun cachedUserId(): Int = userProfileRepository.getUserProfileFromCache().id

    private companion object {
        /**
         * The order type strings the backend receives for delivery and pickup cart changes.
         */
        const val ORDER_TYPE_DELIVERY = "delivery"
        const val ORDER_TYPE_PICKUP = "pickup"
    }
}
