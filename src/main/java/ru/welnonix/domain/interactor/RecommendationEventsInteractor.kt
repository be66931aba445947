/*
 * Builds recommendation-system analytics events and passes them to RecommendationEventsRepository.
 * Each public send method first takes a fresh CommonEventInfo snapshot of user, session,
 * restaurant, order type, location and device state. It then passes that snapshot to the
 * repository with the event's own data. Cart events also read the current cart through
 * ItemsProvider, and some work out the item's 1-based position in it. Every method except
 * sendUpsaleWindowClosed returns the repository's Completable without subscribing. The cart and
 * dish subjects are read straight from the repository.
 */
package ru.welnonix.domain.interactor

import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import app.analytics.ProfileAvatarInteractor
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.DeviceIdInteractor
import app.feature.interactor.LaunchSessionInteractor
import ru.welnonix.util.DeviceUtils

import android.os.Build

import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import loyalty.GetCachedCrownBalanceUseCase

import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository
import ru.welnonix.domain.model.auth.RecSystemAuth
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.recommendations.CommonEventInfo
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationDishEvent
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper

import repository.LocationInteractor

import app.callbacks2.CartItemLookup
import app.callbacks2.ItemsProvider

import ordertype.GetCurrentOrderTypeUseCase

import schedulers.SchedulerProvider

import cart.CartItemUi

/**
 * Keeps no state besides the injected collaborators. Each send call reads their current values, so
 * an event reflects the moment the method is called.
 */
class RecommendationEventsInteractor(
    private val recommendationEventsRepository: RecommendationEventsRepository,
    private val authSessionInteractor: AuthSessionInteractor,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val userInteractor: ProfileAvatarInteractor,
    private val locationInteractor: LocationInteractor,
    private val deviceIdInteractor: DeviceIdInteractor,
    private val deviceUtils: DeviceUtils,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
    private val getCachedCrownBalanceUseCase: GetCachedCrownBalanceUseCase,
    private val getCartItemsUseCase: ItemsProvider,
    private val getCartItemUseCase: CartItemLookup,
) {

    @Deprecated("Используй [IObserveCartRecommendationEventUseCase], [ISetCartRecommendationEventUseCase]")
    val cartEventSubject: PublishSubject<RecommendationCartEvent> get() = recommendationEventsRepository.cartEventSubject

    /**
     * A BehaviorSubject replays its latest dish event to each new subscriber, unlike the
     * PublishSubject above, which only delivers events emitted after subscription.
     */
    val dishEventSubject: BehaviorSubject<RecommendationDishEvent> get() = recommendationEventsRepository.dishEventSubject

    /**
     * Zero means a missing id here. A profile id of 0 is sent as null, so a profile with id 0
     * carries no user id. A restaurant id of null or 0L is also sent as null. Coordinates become a
     * null pair when the location is unknown or default, but the enabled and permission flags are
     * always sent.
     */
    private fun getCommonInfo(): CommonEventInfo {
        val restaurantId = getRestaurantIdBySelectedOrderTypeUseCase()
        // Coordinates are sent only when a real location is known
        val currentLocation = locationInteractor.getCoordinates()
        val (latitude, longitude) = if (currentLocation != null && !currentLocation.isDefault()) {
            Pair(currentLocation.latitude, currentLocation.longitude)
        } else {
            Pair(null, null)
        }
        return CommonEventInfo(
            if (userInteractor.getUserProfile().id != 0) userInteractor.getUserProfile().id else null,
            if (restaurantId != null && restaurantId != 0L) restaurantId else null,
            launchSessionInteractor.getSessionToken(),
            "app",
            DeliveryOrderType.getStringForRecSystemEvent(getCurrentOrderTypeUseCase()),
            latitude,
            longitude,
            locationInteractor.isLocationEnabled(),
            "10.82.0.g",
            deviceIdInteractor.getDeviceId(),
            Build.VERSION.RELEASE,
            authSessionInteractor.isAuthorized(),
            deviceUtils.getDeviceName(),
            deviceUtils.getCarrierName(),
            locationInteractor.hasLocationPermission(),
            "android"
        )
    }

    private fun getOrderItems() = getCartItemsUseCase()

    /**
     * getCommonInfo() runs when this method is called, not when the Completable is subscribed.
     * Only the repository call is moved to the io scheduler.
     */
    fun sendCartRequestEvent(cartEventInfo: RecommendationCartEvent): Completable =
        recommendationEventsRepository.sendCartRequestEvent(cartEventInfo, getCommonInfo())
            .subscribeOn(SchedulerProvider.io())

    fun sendCartResponseEvent(cartEventInfo: RecommendationCartEvent): Completable =
        recommendationEventsRepository.sendCartResponseEvent(cartEventInfo, getCommonInfo())
            .subscribeOn(SchedulerProvider.io())

    fun sendCartRenderEvent(cartEventInfo: RecommendationCartEvent): Completable =
        recommendationEventsRepository.sendCartRenderEvent(cartEventInfo, getCommonInfo())
            .subscribeOn(SchedulerProvider.io())

    /**
     * The order items come from the caller rather than from the cart provider used by the other
     * cart events.
     */
    fun sendNewSessionStarted(orderItems: List<ICartItem>): Completable =
        recommendationEventsRepository.sendNewSessionStarted(getCommonInfo(), orderItems)
            .subscribeOn(SchedulerProvider.io())

    fun sendPromoOpenEvent(
        source: String,
        promoName: String,
    ): Completable = recommendationEventsRepository.sendPromoOpenEvent(getCommonInfo(), source, promoName)

    /** Клик на категории или подкатегории */
    fun sendCategoryOpenEvent(
        categoryId: Long,
        categoryName: String,
        subcategoryId: Long?,
        subcategoryName: String?,
    ): Completable = recommendationEventsRepository.sendCategoryOpenEvent(
        getCommonInfo(),
        categoryId,
        categoryName,
        subcategoryId,
        subcategoryName
    )

    fun sendDishOpenEvent(
        dish: IDish,
        source: String,
        dishType: String,
    ): Completable = recommendationEventsRepository.sendDishOpenEvent(getCommonInfo(), dish, source, dishType)

    fun sendDishRequestEvent(afterDishEvent: RecommendationDishEvent): Completable =
        recommendationEventsRepository.sendDishRequestEvent(afterDishEvent, getCommonInfo())
            .subscribeOn(SchedulerProvider.io())

    fun sendDishResponseEvent(afterDishEvent: RecommendationDishEvent): Completable =
        recommendationEventsRepository.sendDishResponseEvent(afterDishEvent, getCommonInfo())
            .subscribeOn(SchedulerProvider.io())

    fun sendDishRenderEvent(afterDishEvent: RecommendationDishEvent): Completable =
        recommendationEventsRepository.sendDishRenderEvent(afterDishEvent, getCommonInfo())
            .subscribeOn(SchedulerProvider.io())

    fun sendAddToCartEvent(dish: IDish): Completable {
        // Matches by public id. The cart item's root commodity id is converted to Long and
        // compared with the dish's publicId value cast to Long.
        val orderItem = getOrderItems().firstOrNull { it.rootCommodity.publicId.toLong() == dish.publicId.value as Long }
        // The position is 1-based. A match third in the cart gives index 2 + 1 = 3. No match gives
        // indexOf(null) = -1, so the position is 0.
        return recommendationEventsRepository.sendAddToCartEvent(
            getCommonInfo(),
            dish.apply {
                // apply changes the passed dish itself. With 2 of it in the cart, its count
                // becomes 2; with no match it keeps its own count.
                count = orderItem?.rootCommodityCount ?: count
            },
            getOrderItems().indexOf(orderItem) + 1,
            getOrderItems(),
        )
    }

    fun sendAddToCartEvent(cartItem: CartItemUi): Completable {
        // Each cart item is looked up by localId and mapped to its UI wrapper. A failed lookup
        // leaves null in its slot, so indices still follow cart order.
        val uiItems = getOrderItems()
            .map {
                getCartItemUseCase.findCartItem(it.localId)?.let { cartItem ->
                    CartItemToUiMapper.getCartUIWrapper(cartItem)
                }
            }
        // The position is the index of the first UI item whose root dish public id equals the
        // given item's, plus one. If none matches, -1 + 1 gives 0.
        return recommendationEventsRepository.sendAddToCartEvent(
            getCommonInfo(),
            cartItem,
            uiItems.indexOfFirst { it?.rootDish?.publicId?.toLong() == cartItem.rootDish.publicId.toLong() } + 1,
            getOrderItems()
        )
    }

    /**
     * The caller passes a 0-based position, which is sent 1-based: position 0 is reported as 1.
     */
    fun sendRemoveFromCartEvent(
        cartItem: CartItemUi,
        position: Int,
    ): Completable = recommendationEventsRepository.sendRemoveFromCartEvent(
        getCommonInfo(),
        cartItem,
        position + 1,
        getOrderItems(),
    )

    /**
     * Both banner identifiers default to null, so callers can pass just a name.
     */
    fun sendBannerClickEvent(
        bannerId: Long? = null,
        bannerCode: Long? = null,
        bannerName: String,
    ): Completable = recommendationEventsRepository.sendBannerClickEvent(
        getCommonInfo(),
        bannerId,
        bannerCode,
        bannerName,
    )

    fun sendSearchResultEvent(searchQuery: String): Completable =
        recommendationEventsRepository.sendSearchResultEvent(getCommonInfo(), searchQuery)

    fun sendCouponsOpenEvent(source: String): Completable =
        recommendationEventsRepository.sendCouponsOpenEvent(getCommonInfo(), source)

    fun sendOrderTypeSelectedEvent(orderType: String): Completable =
        recommendationEventsRepository.sendOrderTypeSelectedEvent(getCommonInfo(), orderType)

    fun sendDeliveryTypeSelectedEvent(orderType: String): Completable =
        recommendationEventsRepository.sendDeliveryTypeSelectedEvent(getCommonInfo(), orderType)

    fun sendRestaurantSelectedEvent(
        source: String,
        axaptaId: String,
    ): Completable = recommendationEventsRepository.sendRestaurantSelectedEvent(getCommonInfo(), source, axaptaId)

    /**
     * The cart contents at call time are sent with the open and clear events.
     */
    fun sendCartOpenEvent(source: String): Completable =
        recommendationEventsRepository.sendCartOpenEvent(getCommonInfo(), source, getOrderItems())

    fun sendClearCartEvent(): Completable =
        recommendationEventsRepository.sendClearCartEvent(getCommonInfo(), getOrderItems())

    /**
     * Only the type and method of the auth object are forwarded.
     */
    fun sendUserAuthorized(auth: RecSystemAuth): Completable =
        recommendationEventsRepository.sendUserAuthorized(getCommonInfo(), auth.type, auth.method)

    /**
     * The cached crown balance is sent in its string form.
     */
    fun sendSpendCrownsScreenOpenEvent(source: String): Completable = recommendationEventsRepository.sendSpendCrownsScreenOpenEvent(
        getCommonInfo(),
        getCachedCrownBalanceUseCase().toString(),
        source,
    )

    /**
     * Unlike the other senders, this one returns Unit and subscribes itself on the io scheduler.
     * The caller therefore cannot observe when the event completes.
     */
    fun sendUpsaleWindowClosed(
        eventValue: String,
        windowNumber: Int,
        categoryId: Long,
        categoryName: String,
        dishCodes: List<Long?>,
    ) {
        // Null dish codes are dropped before sending, so [1, null, 3] goes out as [1, 3].
        recommendationEventsRepository.sendUpsaleWindowClosed(
            getCommonInfo(),
            eventValue,
            windowNumber,
            categoryId,
            categoryName,
            dishCodes.filterNotNull()
        )
            .subscribeOn(SchedulerProvider.io()).subscribe()
    }

    companion object {
        const val DELIVERY_ORDER_TYPE = "Delivery"
        const val IN_RESTAURANT_ORDER_TYPE = "In-restaurant"
    }
}
