/*
 * Asks a remote recommendation service for dishes to suggest on a product card, after a dish, or
 * for the cart, and publishes each request's lifecycle as events. Each public method first returns
 * an empty result with a null event when there is nothing to ask about. Otherwise it builds a
 * JsonRecommendationsRequest through one of the private builders, picks a model name, and calls
 * the matching RecommendationApi endpoint. Rx side effects push a new event, then a RESPONSE copy
 * on success, onto a subject held by the events repository, and the dish flows also push an IDLE
 * copy when the Single ends. The returned item pairs the mapped dishes or codes with the event
 * created for that subscription.
 */
package ru.welnonix.data.repository.repository_impl

import app.feature.interactor.DeviceIdInteractor
import app.network.api.RecommendationApi
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import io.reactivex.Single
import okhttp3.internal.toLongOrDefault
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.mapper.RecommendationsMapper
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsRequest
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.interactor.UserFeatureInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.recommendations.CartRecommendDishCodes
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationDishEvent
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.domain.model.toggle_feature.FeatureType

/**
 * The HTTP call waits until the returned Single is subscribed, but each public method builds its
 * request eagerly, so the order time and cart price reflect when the method was called.
 */
class RecommendationsRepositoryImpl(
    private val serverType: ServerType,
    private val recommendationSystemApi: RecommendationApi,
    private val cartInteractor: CartInteractor,
    private val eventsRepository: RecommendationEventsRepository,
    private val deviceIdRepository: DeviceIdInteractor,
    private val userFeatureInteractor: UserFeatureInteractor,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
) {

    /**
     * Prints to whole seconds followed by a literal Z character, and supplies the order time of
     * every request.
     */
    private val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    fun getProductCardRecommendations(
        dish: IDish,
        cartItems: List<ICartItem>,
        sessionId: String,
        limit: Int,
        eventUuid: String,
        orderType: DeliveryOrderType,
    ): Single<DishRecommendationItems> {
        // The list built for the current dish is appended to the mapped cart lines, so the
        // product-card request carries it among the products.
        val cartWithCurrentDish =
            RecommendationsMapper.mapToCartRecommendations(cartItems) +
                    RecommendationsMapper.getRecommendationDishForNonCartDish(dish)

        // A missing or non-numeric dish code parses to 0 through toLongOrDefault. For example, a
        // null code becomes an empty string and then 0. In that case no call is made and an empty
        // list with a null event is returned, and the same happens when the combined list is
        // empty.
        if (dish.code.orEmpty().toLongOrDefault(0) == 0L || cartWithCurrentDish.isEmpty()) {
            return Single.just(DishRecommendationItems(listOf(), null))
        }

        val request = buildProductCardRequest(cartWithCurrentDish, dish.code.orEmpty().toLongOrDefault(0), sessionId, limit, orderType)
        val model = resolveModelName()

        // Assigned on subscription and then read by the later callbacks and by map. Each new
        // subscription to the same Single overwrites it.
        var event: RecommendationDishEvent? = null

        return recommendationSystemApi
            .predictProductCard(model, limit, deviceIdRepository.getDeviceId(), request)
            .doOnSubscribe {
                // The event records the request, the caller's uuid and an endpoint path built from
                // the model name, and it is published before the call goes out.
                event = RecommendationDishEvent.create(
                    request = request,
                    uuid = eventUuid,
                    url = "https://recommendations.example/$model/predict_product_card",
                )
                eventsRepository.dishEventSubject.onNext(event)
            }
            .doOnSuccess { response ->
                event?.let {
                    // A copy in RESPONSE state carries the raw response body; an error skips this
                    // step.
                    eventsRepository.dishEventSubject.onNext(
                        it.changeState(RecommendationEventState.RESPONSE, response.body()),
                    )
                }
            }
            .doFinally {
                // doFinally runs on success, error and disposal, so an IDLE copy follows in each
                // of those cases.
                event?.let {
                    eventsRepository.dishEventSubject.onNext(it.changeState(RecommendationEventState.IDLE))
                }
            }
            .map { response ->
                val dishes = response.body()!!.transform()
                // The transformed dishes are returned together with the event created for this
                // subscription.
                DishRecommendationItems(dishes, event)
            }
    }

    fun getCartRecommendations(
        cartContent: List<JsonRecommendationsOrderItem>,
        sessionId: String,
        limit: Int,
        eventUuid: String,
        orderType: DeliveryOrderType,
    ): Single<CartRecommendDishCodes> {
        // Only an empty cart leads to an early return here, because this flow has no dish code to
        // check.
        if (cartContent.isEmpty()) {
            return Single.just(CartRecommendDishCodes(listOf(), null))
        }
        val request = buildCartRequest(cartContent, sessionId, limit, orderType)
        val model = resolveModelName()

        // The placeholder becomes the model name. Outside production, for example, the path ends
        // in model-test-2/predict.
        val url = "https://recommendations.example/" + "{path_by_server}/predict"
            .replace("{path_by_server}", model)

        var event: RecommendationCartEvent? = null

        return recommendationSystemApi
            .predict(model, limit, deviceIdRepository.getDeviceId(), request)
            .doOnSubscribe {
                // Same lifecycle as the dish flows, but it is published on the cart subject.
                event = RecommendationCartEvent.create(request, eventUuid, url)
                eventsRepository.cartEventSubject.onNext(event)
            }
            .doOnSuccess { response ->
                event?.let {
                    eventsRepository.cartEventSubject.onNext(
                        it.changeState(RecommendationEventState.RESPONSE, response.body()),
                    )
                }
            }
            .map { response ->
                val codes = response.body()!!.dishCodes
                // Only the dish codes from the body are kept, returned with the event created on
                // subscription.
                CartRecommendDishCodes(codes, event)
            }
    }

    fun getDishRecommendations(
        dish: IDish,
        cartItems: List<ICartItem>,
        sessionId: String,
        limit: Int,
        eventUuid: String,
        orderType: DeliveryOrderType,
    ): Single<DishRecommendationItems> {
        // Unlike the product-card flow, the current dish is not added to the products, so an empty
        // cart gives an empty result even when the dish code is valid.
        val cartWithCurrentDish = RecommendationsMapper.mapToCartRecommendations(cartItems)

        if (dish.code.orEmpty().toLongOrDefault(0) == 0L || cartWithCurrentDish.isEmpty()) {
            return Single.just(DishRecommendationItems(listOf(), null))
        }

        // The parsed code goes into currentDish, separate from the products list.
        val request = buildDishRequest(cartWithCurrentDish, dish.code.orEmpty().toLongOrDefault(0), sessionId, limit, orderType)
        val model = resolveModelName()

        // Built the same way as in the cart flow.
        val url = "https://recommendations.example/" + "{path_by_server}/predict"
            .replace("{path_by_server}", model)

        var event: RecommendationDishEvent? = null

        return recommendationSystemApi
            .predictAfterDish(model, limit, deviceIdRepository.getDeviceId(), request)
            .doOnSubscribe {
                event = RecommendationDishEvent.create(request, eventUuid, url)
                eventsRepository.dishEventSubject.onNext(event)
            }
            .doOnSuccess { response ->
                event?.let {
                    eventsRepository.dishEventSubject.onNext(
                        it.changeState(RecommendationEventState.RESPONSE, response.body()),
                    )
                }
            }
            .doFinally {
                // Publishes an IDLE copy on success, error or disposal, matching the product-card
                // flow.
                event?.let {
                    eventsRepository.dishEventSubject.onNext(it.changeState(RecommendationEventState.IDLE))
                }
            }
            .map { response ->
                val dishes = response.body()!!.transform()
                DishRecommendationItems(dishes, event)
            }
    }

    /**
     * Sends the limit unchanged with action product_card and the current dish code. The purchase
     * price is the cart total with fees read at build time.
     */
    private fun buildProductCardRequest(
        dishes: List<JsonRecommendationsOrderItem>,
        currentDishCode: Long,
        sessionId: String,
        limit: Int,
        deliveryOrderType: DeliveryOrderType,
    ) = JsonRecommendationsRequest(
        limit = limit,
        user = deviceIdRepository.getDeviceId(),
        orderType = deliveryOrderType.toOrderTypeName(),
        orderTime = dateTimeFormatter.print(DateTime.now()),
        purchasePrice = cartInteractor.totalCartPriceWithFees.actualPriceAsLong,
        restaurant = getRestaurantIdBySelectedOrderTypeUseCase(),
        currentDish = currentDishCode,
        keyType = "code",
        products = dishes,
        session = sessionId,
        action = "product_card",
    )

    // A zero limit is sent as absent
    private fun buildCartRequest(
        dishes: List<JsonRecommendationsOrderItem>,
        sessionId: String,
        limit: Int,
        deliveryOrderType: DeliveryOrderType,
    ) = JsonRecommendationsRequest(
        limit = if (limit == 0) null else limit,
        user = deviceIdRepository.getDeviceId(),
        orderType = deliveryOrderType.toOrderTypeName(),
        orderTime = dateTimeFormatter.print(DateTime.now()),
        purchasePrice = cartInteractor.totalCartPriceWithFees.actualPriceAsLong,
        restaurant = getRestaurantIdBySelectedOrderTypeUseCase(),
        keyType = "code",
        products = dishes,
        session = sessionId,
        action = "bag",
    )

    /**
     * Same fields as the product-card request; only the action, dish, differs.
     */
    private fun buildDishRequest(
        dishes: List<JsonRecommendationsOrderItem>,
        currentDishCode: Long,
        sessionId: String,
        limit: Int,
        deliveryOrderType: DeliveryOrderType,
    ) = JsonRecommendationsRequest(
        limit = limit,
        user = deviceIdRepository.getDeviceId(),
        orderType = deliveryOrderType.toOrderTypeName(),
        orderTime = dateTimeFormatter.print(DateTime.now()),
        purchasePrice = cartInteractor.totalCartPriceWithFees.actualPriceAsLong,
        restaurant = getRestaurantIdBySelectedOrderTypeUseCase(),
        currentDish = currentDishCode,
        keyType = "code",
        products = dishes,
        session = sessionId,
        action = "dish",
    )

    /**
     * DELIVERY maps to delivery and KING_DRIVE to drive. Any other order type falls back to
     * in-restaurant.
     */
    private fun DeliveryOrderType.toOrderTypeName() = when (this) {
        DeliveryOrderType.DELIVERY -> "delivery"
        DeliveryOrderType.KING_DRIVE -> "drive"
        else -> "in-restaurant"
    }

    /**
     * Outside production every request uses the fixed test model. In production the model is
     * chosen per user by a feature flag.
     */
    private fun resolveModelName(): String =
        if (serverType is ServerType.ProdType) {
            resolveAppGroup()
        } else {
            "model-test-2"
        }

    /**
     * With UPSALE_FOR_DISH_DETAILS enabled the group b name is used, and otherwise group a. For
     * example, a production user without the flag gets app-test-group-a.
     */
    private fun resolveAppGroup(): String =
        if (isUpsaleFeatureEnabled()) {
            "app-test-group-b"
        } else {
            "app-test-group-a"
        }

    private fun isUpsaleFeatureEnabled(): Boolean =
        userFeatureInteractor.isFeatureEnabled(FeatureType.UPSALE_FOR_DISH_DETAILS)

    companion object
}
