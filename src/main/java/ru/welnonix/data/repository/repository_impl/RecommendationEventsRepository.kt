/*
 * Turns user actions and the stages of recommendation calls into analytics payloads, and hands
 * each one to RecommendationEventRemoteDataSource, returning that call's Completable. Most send
 * methods take the same path. CommonEventInfo.mapToRecSystemEvent gets an event-type constant, an
 * event value, a per-event properties object and a UTC timestamp from dataFormatter, and the
 * result goes to a data-source method chosen for that event. Every properties object carries the
 * same user block built by getJsonUserProperties, and the cart-related ones also embed the cart
 * mapped through RecommendationsMapper. The session, upsale, request, response and render methods
 * instead fill dedicated request types directly. No method reads state that another method writes,
 * so they can be called in any order.
 */
package ru.welnonix.data.repository.repository_impl

import cart.CartItemUi
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.welnonix.data.network.mapper.RecommendationsMapper
import ru.welnonix.data.network.model.recommendation.event.JsonCartRenderEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonCartResponseEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonDishRenderEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonDishResponseEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonRequestEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonStartSessionEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonUpsaleCloseWindowRequest
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonAddToCartEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonBannerClickEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonCartOpenEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonCategoryOpenEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonClearCartEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonCouponsOpenEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonDeliveryTypeSelectedEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonDishOpenEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonOrderTypeSelectedEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonPromoOpenEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonRemoveFromCartEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonRestaurantSelectedEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonSearchResultEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonSpendCrownsScreenOpenEventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonUserAuthorizedEventProperties
import ru.welnonix.data.network.source.RecommendationEventRemoteDataSource
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.recommendations.CommonEventInfo
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationDishEvent

/**
 * Each public send method builds its whole payload at call time from its arguments, then returns
 * the data source's Completable for that payload. Any exception thrown while building the payload,
 * such as the non-null assertions in the response methods, is raised by the send method itself
 * rather than delivered through the Completable.
 */
class RecommendationEventsRepository(
    private val recommendationEventsRemoteDataSource: RecommendationEventRemoteDataSource
) {

    /**
     * A PublishSubject delivers to a subscriber only the cart events emitted after it subscribed,
     * so earlier events are lost to late subscribers. The subject is public, so code outside this
     * class both pushes to it and observes it.
     */
    val cartEventSubject: PublishSubject<RecommendationCartEvent> = PublishSubject.create()
    /**
     * A BehaviorSubject replays the most recent dish event, if any, to each new subscriber and
     * then continues with later events. A screen that subscribes late therefore still sees the
     * last value.
     */
    val dishEventSubject: BehaviorSubject<RecommendationDishEvent> = BehaviorSubject.create()

    /**
     * The Z is quoted, so it is printed as a fixed letter, and the formatter prints the hours and
     * minutes in UTC. Every call site passes DateTime.now(), so clientCreatedAt and
     * created_at record when the payload was built.
     */
    private val dataFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC()

    /**
     * These strings are sent as eventType or eventValue, so the backend receives them exactly as
     * written. Changing one changes the event name on the wire. The companion is private, so
     * nothing outside this class can read them.
     */
    private companion object {
        // Used only by sendClearCartEvent, which sends the fixed CLEAN_CART_EVENT_VALUE as its
        // event value because that method takes no item to identify.
        private const val CLEAN_CART_EVENT_TYPE = "dish_cart_clean"
        private const val CLEAN_CART_EVENT_VALUE = "ok"

        // Both DELIVERY_TYPE_SELECTED_EVENT_TYPE here and ORDER_TYPE_SELECTED_EVENT_TYPE below are
        // sent with the caller's string as the value. The first is sent by
        // sendDeliveryTypeSelectedEvent and the second by sendOrderTypeSelectedEvent.
        private const val DELIVERY_TYPE_SELECTED_EVENT_TYPE = "channel_give"
        // Shared by both sendAddToCartEvent overloads, so an add from a dish card and an add from
        // a cart row reach the backend under the same type.
        private const val DISH_ADDED_TO_CART_EVENT_TYPE = "dish_cart_add"
        private const val DISH_REMOVED_FROM_CART_EVENT_TYPE = "dish_cart_remove"
        private const val CATEGORY_OPEN_EVENT_TYPE = "category_open"
        private const val CART_OPEN_EVENT_TYPE = "dish_cart_open"
        private const val DISH_OPEN_EVENT_TYPE = "dish_open"
        private const val BANNER_CLICK_EVENT_TYPE = "banner_open"
        private const val SEARCH_RESULT_EVENT_TYPE = "search"
        private const val PROMO_OPEN_EVENT_TYPE = "campaigns_open"
        private const val RESTAURANT_SELECTED_EVENT_TYPE = "restaurant_choi\u0441e"
        private const val ORDER_TYPE_SELECTED_EVENT_TYPE = "channel_give_detail"
        private const val SPEND_CROWNS_OPEN_EVENT_TYPE = "crowns_open"
        private const val COUPONS_OPEN_EVENT_TYPE = "coupons_open"
        // The fixed event value for sendCouponsOpenEvent, which takes no argument that could fill
        // that field.
        private const val COUPONS_OPEN_EVENT_VALUE = "_"


        // These three constants are still sent by sendUpsaleWindowClosed, sendNewSessionStarted
        // and sendUserAuthorized. The annotation marks them but does not stop those methods from
        // using them.
        @Deprecated("old events")
        const val CLOSE_UPSALE_EVENT_TYPE = "tap_button_close_upsale_window"
        @Deprecated("old events")
        const val START_SESSION_EVENT_TYPE = "start_session"
        @Deprecated("old events")
        const val AUTH_SUCCESS_EVENT_TYPE = "auth_success"
    }

    /**
     * Copies eleven fields one to one from CommonEventInfo into the user block. Every send method
     * calls this, so a field added here appears in every payload. A field added only to
     * CommonEventInfo reaches none of them.
     */
    private fun getJsonUserProperties(commonEventInfo: CommonEventInfo): JsonUserProperties {
        return JsonUserProperties(
            locationLat = commonEventInfo.locationLat,
            locationLng = commonEventInfo.locationLng,
            isGpsOn = commonEventInfo.isGpsOn,
            versionName = commonEventInfo.versionName,
            deviceId = commonEventInfo.deviceId,
            osVersion = commonEventInfo.osVersion,
            authorized = commonEventInfo.authorized,
            deviceType = commonEventInfo.deviceType,
            deviceCarrier = commonEventInfo.deviceCarrier,
            locationPermission = commonEventInfo.locationPermission,
            platform = commonEventInfo.platform
        )
    }

    /**
     * Builds add-to-cart properties from a menu dish. The dish code is parsed as an Int: "125"
     * gives 125, while "12a" or a null code give null. A null sourceType becomes an empty source.
     * The dish count is passed through unchanged, with no minimum applied, unlike the CartItemUi
     * version below.
     */
    private fun IDish.toAddToCartEventProperties(
        commonEventInfo: CommonEventInfo,
        addingNumber: Int,
        orderItems: List<ICartItem>
    ) = JsonAddToCartEventProperties(
        dishCode = code?.toIntOrNull(),
        dishName = name,
        source = sourceType?.source.orEmpty(),
        addingNumber = addingNumber,
        dishQuantity = count,
        cartItems = orderItems.let {
            // The let only wraps the call: the full orderItems list goes to the mapper, which
            // yields the cart snapshot embedded in the event.
            RecommendationsMapper.mapToCartRecommendations(orderItems)
        },
        userProperties = getJsonUserProperties(commonEventInfo)
    )

    /**
     * Builds add-to-cart properties from a cart row. A null addingNumber falls back to the number
     * of cart items, so a three-item cart gives 3. A count of zero or less is sent as 1, while a
     * count of 2 stays 2. The dish code is parsed to an Int as in the IDish version.
     */
    private fun CartItemUi.toAddToCartEventProperties(
        commonEventInfo: CommonEventInfo,
        addingNumber: Int?,
        orderItems: List<ICartItem>
    ) = JsonAddToCartEventProperties(
        dishCode = rootDish.dishCode.toIntOrNull(),
        dishName = rootDish.name,
        source = sourceType?.source.orEmpty(),
        addingNumber = addingNumber ?: orderItems.size,
        dishQuantity = rootDish.count.takeIf { it > 0 } ?: 1,
        cartItems = RecommendationsMapper.mapToCartRecommendations(orderItems),
        userProperties = getJsonUserProperties(commonEventInfo)
    )

    /**
     * Applies the same fallbacks as the CartItemUi add mapping: addingNumber falls back to
     * orderItems.size, and a non-positive count becomes 1. Only the resulting properties type
     * differs, so the two mappings must be kept in step.
     */
    private fun CartItemUi.toRemoveFromCartEventProperties(
        commonEventInfo: CommonEventInfo,
        addingNumber: Int?,
        orderItems: List<ICartItem>
    ) = JsonRemoveFromCartEventProperties(
        dishCode = rootDish.dishCode.toIntOrNull(),
        dishName = rootDish.name,
        source = sourceType?.source.orEmpty(),
        addingNumber = addingNumber?:orderItems.size,
        dishQuantity = rootDish.count.takeIf { it > 0 } ?: 1,
        cartItems = orderItems.let {
            // The let ignores its receiver; the mapper reads orderItems directly, just as the add
            // mapping does.
            RecommendationsMapper.mapToCartRecommendations(orderItems)
        },
        userProperties = getJsonUserProperties(commonEventInfo)
    )


    /**
     * Cart-row overload. The event value keeps the dish code as text, while the properties carry
     * it parsed to an Int. For example, a dishCode of "" with a publicId of 42 sends "42" as the
     * value and a null dishCode in the properties.
     */
    fun sendAddToCartEvent(
        commonEventInfo: CommonEventInfo,
        cartItem: CartItemUi,
        addingNumber: Int?,
        orderItems: List<ICartItem>
    ): Completable {
        // An empty code falls back to the dish id
        val itemId: String = cartItem.rootDish.dishCode
            .takeIf { it.isNotEmpty() }
            ?: cartItem.rootDish.publicId.toString()
            ?: ""

        // The add event goes through sendRecSystemEventAdd. The timestamp is formatted here while
        // the arguments are evaluated, before the data source is called.
        return recommendationEventsRemoteDataSource.sendRecSystemEventAdd(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = DISH_ADDED_TO_CART_EVENT_TYPE,
                eventValue = itemId,
                jsonEventProperties = cartItem.toAddToCartEventProperties(
                    commonEventInfo = commonEventInfo,
                    addingNumber = addingNumber,
                    orderItems = orderItems
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * Menu-dish overload. Here addingNumber is required and is never replaced by the cart size. A
     * null dish code sends an empty event value, and also a null dishCode in the properties.
     */
    fun sendAddToCartEvent(
        commonEventInfo: CommonEventInfo,
        dish: IDish,
        addingNumber: Int,
        orderItems: List<ICartItem>
    ): Completable {
        // Uses the same data-source method and event type as the cart-row overload, so the two are
        // told apart only by their properties.
        return recommendationEventsRemoteDataSource.sendRecSystemEventAdd(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = DISH_ADDED_TO_CART_EVENT_TYPE,
                eventValue = dish.code ?: "",
                jsonEventProperties = dish.toAddToCartEventProperties(
                    commonEventInfo = commonEventInfo,
                    addingNumber = addingNumber,
                    orderItems = orderItems
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * Uses the same item-id rule as the cart-row add: the dish code, or the publicId text when the
     * code is empty.
     */
    fun sendRemoveFromCartEvent(
        commonEventInfo: CommonEventInfo,
        cartItem: CartItemUi,
        addingNumber: Int?,
        orderItems: List<ICartItem>
    ): Completable {
        val itemId: String = cartItem.rootDish.dishCode
            .takeIf { it.isNotEmpty() }
            ?: cartItem.rootDish.publicId.toString()
            ?: ""

        // Removals use sendRecSystemEventRemove with the remove properties. The cart snapshot is
        // whatever list the caller passes, taken at the moment of the call.
        return recommendationEventsRemoteDataSource.sendRecSystemEventRemove(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = DISH_REMOVED_FROM_CART_EVENT_TYPE,
                eventValue = itemId,
                jsonEventProperties = cartItem.toRemoveFromCartEventProperties(
                    commonEventInfo = commonEventInfo,
                    addingNumber = addingNumber,
                    orderItems = orderItems
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The caller's delivery type string becomes the event value unchanged. The properties hold
     * only the user block.
     */
    fun sendDeliveryTypeSelectedEvent(
        commonEventInfo: CommonEventInfo,
        deliveryType: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventSelect(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = DELIVERY_TYPE_SELECTED_EVENT_TYPE,
                eventValue = deliveryType,
                jsonEventProperties = JsonDeliveryTypeSelectedEventProperties(
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The event value is categoryId as decimal text, so 17 becomes "17". The subcategory id and
     * name may be null and are passed through as null.
     */
    fun sendCategoryOpenEvent(
        commonEventInfo: CommonEventInfo,
        categoryId: Long,
        categoryName: String,
        subcategoryId: Long?,
        subcategoryName: String?
    ): Completable {
        // Category opens are sent through sendRecSystemEventView. The category id appears both in
        // the value and in the properties.
        return recommendationEventsRemoteDataSource.sendRecSystemEventView(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = CATEGORY_OPEN_EVENT_TYPE,
                eventValue = categoryId.toString(),
                jsonEventProperties = JsonCategoryOpenEventProperties(
                    categoryId = categoryId,
                    categoryName = categoryName,
                    subcategoryId = subcategoryId,
                    subcategoryName = subcategoryName,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The query is sent twice, as the event value and inside the properties. An empty query is
     * sent as is.
     */
    fun sendSearchResultEvent(
        commonEventInfo: CommonEventInfo,
        searchQuery: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventRequest(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = SEARCH_RESULT_EVENT_TYPE,
                eventValue = searchQuery,
                jsonEventProperties = JsonSearchResultEventProperties(
                    searchQuery = searchQuery,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * A null dish code becomes an empty string in both the value and the properties. Here dishCode
     * stays text, unlike the Int produced by the add-to-cart mappings.
     */
    fun sendDishOpenEvent(
        commonEventInfo: CommonEventInfo,
        dish: IDish,
        source: String,
        dishType: String
    ): Completable {
        // The source and dishType strings come from the caller and are not checked here.
        return recommendationEventsRemoteDataSource.sendRecSystemEventShow(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = DISH_OPEN_EVENT_TYPE,
                eventValue = dish.code ?: "",
                jsonEventProperties = JsonDishOpenEventProperties(
                    dishCode = dish.code ?: "",
                    dishName = dish.name,
                    source = source,
                    dishType = dishType,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The banner name is the event value. Both ids may be null and are sent as given.
     */
    fun sendBannerClickEvent(
        commonEventInfo: CommonEventInfo,
        bannerId: Long?,
        bannerCode: Long?,
        bannerName: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventClick(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = BANNER_CLICK_EVENT_TYPE,
                eventValue = bannerName,
                jsonEventProperties = JsonBannerClickEventProperties(
                    bannerId = bannerId,
                    bannerCode = bannerCode,
                    bannerName = bannerName,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The cart is mapped once and reused for both the value and the properties, so the two always
     * agree.
     */
    fun sendCartOpenEvent(
        commonEventInfo: CommonEventInfo,
        source: String,
        orderItems: List<ICartItem>
    ): Completable {
        // The event value below is the size of this mapped list, not orderItems.size. A mapped
        // cart of 3 entries sends "3".
        val cart = RecommendationsMapper.mapToCartRecommendations(orderItems)
        // Cart opens go through sendRecSystemEventOrder, even though the event type names a cart
        // screen.
        return recommendationEventsRemoteDataSource.sendRecSystemEventOrder(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = CART_OPEN_EVENT_TYPE,
                eventValue = cart.size.toString(),
                jsonEventProperties = JsonCartOpenEventProperties(
                    source = source,
                    cartItems = cart,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The caller's order type string is the event value. The properties hold only the user block.
     */
    fun sendOrderTypeSelectedEvent(
        commonEventInfo: CommonEventInfo,
        orderType: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventUpdate(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = ORDER_TYPE_SELECTED_EVENT_TYPE,
                eventValue = orderType,
                jsonEventProperties = JsonOrderTypeSelectedEventProperties(
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The balance arrives already as text and is sent unchanged as the event value. The source
     * goes into the properties.
     */
    fun sendSpendCrownsScreenOpenEvent(
        commonEventInfo: CommonEventInfo,
        crownsBalance: String,
        source: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventClose(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = SPEND_CROWNS_OPEN_EVENT_TYPE,
                eventValue = crownsBalance,
                jsonEventProperties = JsonSpendCrownsScreenOpenEventProperties(
                    source = source,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The caller's axaptaId is sent unchanged as the event value. The source goes into the
     * properties.
     */
    fun sendRestaurantSelectedEvent(
        commonEventInfo: CommonEventInfo,
        source: String,
        axaptaId: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventTarget(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = RESTAURANT_SELECTED_EVENT_TYPE,
                eventValue = axaptaId,
                jsonEventProperties = JsonRestaurantSelectedEventProperties(
                    source = source,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The event value is always COUPONS_OPEN_EVENT_VALUE. Only the source varies between calls.
     */
    fun sendCouponsOpenEvent(
        commonEventInfo: CommonEventInfo,
        source: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventRecommend(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = COUPONS_OPEN_EVENT_TYPE,
                eventValue = COUPONS_OPEN_EVENT_VALUE,
                jsonEventProperties = JsonCouponsOpenEventProperties(
                    source = source,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * The promo name is the event value. The properties carry only the source and the user block,
     * not the name.
     */
    fun sendPromoOpenEvent(
        commonEventInfo: CommonEventInfo,
        source: String,
        promoName: String
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRecSystemEventResponse(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = PROMO_OPEN_EVENT_TYPE,
                eventValue = promoName,
                jsonEventProperties = JsonPromoOpenEventProperties(
                    source = source,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * cartQuantity counts the raw orderItems list, so an empty cart sends 0. This differs from
     * sendCartOpenEvent, whose value counts the mapped entries.
     */
    fun sendClearCartEvent(
        commonEventInfo: CommonEventInfo,
        orderItems: List<ICartItem>
    ): Completable {
        // Clearing the cart goes through sendRecSystemEventDismiss with a fixed event value. The
        // snapshot passed in describes the cart as it was when the call was made.
        return recommendationEventsRemoteDataSource.sendRecSystemEventDismiss(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = CLEAN_CART_EVENT_TYPE,
                eventValue = CLEAN_CART_EVENT_VALUE,
                jsonEventProperties = JsonClearCartEventProperties(
                    cartQuantity = orderItems.size,
                    cartItems = RecommendationsMapper.mapToCartRecommendations(orderItems),
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * Skips mapToRecSystemEvent and fills the session request field by field from CommonEventInfo.
     * The session id is sent both as sessionId and as the event value, and createdAt is formatted
     * at call time.
     */
    fun sendNewSessionStarted(
        commonEventInfo: CommonEventInfo,
        orderItems: List<ICartItem>
    ): Completable {
        return recommendationEventsRemoteDataSource.sendStartSessionEvent(
            JsonStartSessionEventRequest(
                sessionId = commonEventInfo.sessionId,
                userId = commonEventInfo.userId,
                createdAt = dataFormatter.print(DateTime.now()),
                device = commonEventInfo.device,
                restaurantId = commonEventInfo.restaurantId,
                orderType = commonEventInfo.orderType,
                eventType = START_SESSION_EVENT_TYPE,
                eventValue = commonEventInfo.sessionId,
                eventProperties = JsonStartSessionEventRequest.EventProperties(
                    cartItems = orderItems.let {
                        // The let only wraps the call; the current cart is embedded so the session
                        // start records what the cart held.
                        RecommendationsMapper.mapToCartRecommendations(orderItems)
                    },
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }

    /**
     * Fills the upsale request directly. The caller supplies the event value, and the window
     * number, category and dish codes are nested inside the window content.
     */
    fun sendUpsaleWindowClosed(
        commonEventInfo: CommonEventInfo,
        eventValue: String,
        windowNumber: Int,
        categoryId: Long,
        categoryName: String,
        dishCodes: List<Long>
    ): Completable {
        return recommendationEventsRemoteDataSource.sendUpsaleCloseWindowEvent(
            JsonUpsaleCloseWindowRequest(
                sessionId = commonEventInfo.sessionId,
                userId = commonEventInfo.userId,
                createdAt = dataFormatter.print(DateTime.now()),
                device = commonEventInfo.device,
                restaurantId = commonEventInfo.restaurantId,
                orderType = commonEventInfo.orderType,
                eventType = CLOSE_UPSALE_EVENT_TYPE,
                eventValue = eventValue,
                eventProperties = JsonUpsaleCloseWindowRequest.EventProperties(
                    windowNum = windowNumber,
                    windowContent = JsonUpsaleCloseWindowRequest.EventProperties.JsonUpsaleCloseWindowContent(
                        categoryId = categoryId,
                        categoryName = categoryName,
                        dishCodes = dishCodes
                    ),
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }

    /**
     * The event value is userId rendered through a string template, so it becomes whatever text
     * that value's toString gives.
     */
    fun sendUserAuthorized(
        commonEventInfo: CommonEventInfo,
        authType: String,
        method: String
    ): Completable {
        // The auth event is sent through sendRecSystemEventError. The method and authType strings
        // go into the properties unchanged.
        return recommendationEventsRemoteDataSource.sendRecSystemEventError(
            CommonEventInfo.mapToRecSystemEvent(
                commonEventInfo = commonEventInfo,
                eventType = AUTH_SUCCESS_EVENT_TYPE,
                eventValue = "${commonEventInfo.userId}",
                jsonEventProperties = JsonUserAuthorizedEventProperties(
                    method = method,
                    authType = authType,
                    userProperties = getJsonUserProperties(commonEventInfo)
                ),
                clientCreatedAt = dataFormatter.print(DateTime.now())
            )
        )
    }

    /**
     * JsonRequestEventRequest is built from positional arguments, so their order must match its
     * constructor. The event type comes from state.state. createdAt is taken from the event
     * object, not from dataFormatter, so it reflects when that event was recorded.
     */
    fun sendCartRequestEvent(
        recommendationCartEvent: RecommendationCartEvent,
        commonEventInfo: CommonEventInfo
    ): Completable {
        // The same request type and data-source method serve sendDishRequestEvent. Cart and dish
        // requests differ only in which event object supplies the values.
        return recommendationEventsRemoteDataSource.sendRequestEvent(
            JsonRequestEventRequest(
                recommendationCartEvent.state.state,
                commonEventInfo.userId,
                commonEventInfo.restaurantId,
                commonEventInfo.sessionId,
                recommendationCartEvent.createdAt,
                commonEventInfo.device,
                commonEventInfo.orderType,
                recommendationCartEvent.uuid,
                JsonRequestEventRequest.EventProperties(
                    data = recommendationCartEvent.requestBody,
                    recsysUrl = recommendationCartEvent.requestUrl,
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }

    /**
     * Precondition: responseBody must already be set. If it is null, the assertion throws
     * NullPointerException while the payload is built, before any Completable exists.
     */
    fun sendCartResponseEvent(
        recommendationCartEvent: RecommendationCartEvent,
        commonEventInfo: CommonEventInfo
    ): Completable {
        // The response body is sent as apiData together with the request URL, so the backend can
        // pair it with the request sent under the same uuid.
        return recommendationEventsRemoteDataSource.sendCartResponseEvent(
            JsonCartResponseEventRequest(
                recommendationCartEvent.state.state,
                commonEventInfo.userId,
                commonEventInfo.restaurantId,
                commonEventInfo.sessionId,
                recommendationCartEvent.createdAt,
                commonEventInfo.device,
                commonEventInfo.orderType,
                recommendationCartEvent.uuid,
                JsonCartResponseEventRequest.EventProperties(
                    recsysUrl = recommendationCartEvent.requestUrl,
                    apiData = recommendationCartEvent.responseBody!!,
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }

    /**
     * The rendered dish codes are passed through exactly as the cart event holds them. The
     * positional fields follow the same order as in the request event.
     */
    fun sendCartRenderEvent(
        recommendationCartEvent: RecommendationCartEvent,
        commonEventInfo: CommonEventInfo
    ): Completable {
        return recommendationEventsRemoteDataSource.sendCartRenderEvent(
            JsonCartRenderEventRequest(
                recommendationCartEvent.state.state,
                commonEventInfo.userId,
                commonEventInfo.restaurantId,
                commonEventInfo.sessionId,
                recommendationCartEvent.createdAt,
                commonEventInfo.device,
                commonEventInfo.orderType,
                recommendationCartEvent.uuid,
                JsonCartRenderEventRequest.EventProperties(
                    recsysUrl = recommendationCartEvent.requestUrl,
                    dishCodes = recommendationCartEvent.renderedDishCodes,
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }

    /**
     * Mirrors sendCartRequestEvent but takes the dish event, reusing JsonRequestEventRequest and
     * sendRequestEvent.
     */
    fun sendDishRequestEvent(
        dishEvent: RecommendationDishEvent,
        commonEventInfo: CommonEventInfo
    ): Completable {
        return recommendationEventsRemoteDataSource.sendRequestEvent(
            JsonRequestEventRequest(
                dishEvent.state.state,
                commonEventInfo.userId,
                commonEventInfo.restaurantId,
                commonEventInfo.sessionId,
                dishEvent.createdAt,
                commonEventInfo.device,
                commonEventInfo.orderType,
                dishEvent.uuid,
                JsonRequestEventRequest.EventProperties(
                    data = dishEvent.requestBody,
                    recsysUrl = dishEvent.requestUrl,
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }

    /**
     * Precondition: responseBody must be non-null. If it is null, the assertion throws when this
     * method is called, and no payload is sent.
     */
    fun sendDishResponseEvent(
        dishEvent: RecommendationDishEvent,
        commonEventInfo: CommonEventInfo
    ): Completable {
        return recommendationEventsRemoteDataSource.sendDishResponseEvent(
            JsonDishResponseEventRequest(
                dishEvent.state.state,
                commonEventInfo.userId,
                commonEventInfo.restaurantId,
                commonEventInfo.sessionId,
                dishEvent.createdAt,
                commonEventInfo.device,
                commonEventInfo.orderType,
                dishEvent.uuid,
                JsonDishResponseEventRequest.EventProperties(
                    recsysUrl = dishEvent.requestUrl,
                    apiData = dishEvent.responseBody!!,
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }

    /**
     * Unlike the cart render, the rendered codes here are grouped by category. A null list becomes
     * null data rather than an empty list, because of the safe call.
     */
    fun sendDishRenderEvent(
        dishEvent: RecommendationDishEvent,
        commonEventInfo: CommonEventInfo
    ): Completable {
        return recommendationEventsRemoteDataSource.sendDishRenderEvent(
            JsonDishRenderEventRequest(
                dishEvent.state.state,
                commonEventInfo.userId,
                commonEventInfo.restaurantId,
                commonEventInfo.sessionId,
                dishEvent.createdAt,
                commonEventInfo.device,
                commonEventInfo.orderType,
                dishEvent.uuid,
                JsonDishRenderEventRequest.EventProperties(
                    data = dishEvent.renderedDishCodes?.map {
                        // Each category is copied field by field. Note that categoryName is sent
                        // under the field called name.
                        JsonDishRenderEventRequest.EventProperties.RecomendationCategory(
                            categoryId = it.categoryId,
                            name = it.categoryName,
                            dishCodes = it.dishCodes
                        )
                    },
                    recsysUrl = dishEvent.requestUrl,
                    userProperties = getJsonUserProperties(commonEventInfo)
                )
            )
        )
    }
}
