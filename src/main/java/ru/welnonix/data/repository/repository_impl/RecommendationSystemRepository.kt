/*
 * Asks the recommendation service what to suggest alongside a dish, sending a snapshot of the
 * current basket and ordering context. Both public methods build the same
 * JsonRecommendationsRequest from the injected collaborators and differ only in the endpoint.
 * createBasketRecommendationItems turns the basket into order entries. It expands coupons through
 * the two-argument jsonRecommendationFrom and maps other items through the one-argument form.
 * Responses become RecommendationItem lists via transform().
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsRequest
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.basket.IBasketImmutableItem
import ru.welnonix.domain.model.order.basket.IBasketItem
import ru.welnonix.domain.model.recommendations.RecommendationItem
import api.RecommendationSystemApi
import repository.CouponGroup
import ru.welnonix.data.repository.repository_interface.UserRepository

@Singleton
class RecommendationSystemRepository @Inject constructor(
    private val recommendationSystemApi: RecommendationSystemApi,
    private val userRepository: UserRepository,
    private val newMenuManager: NewMenuManager,
    private val basketInteractor: BasketInteractor,
    private val prefsRepository: CouponGroup
) {

    companion object {
        /**
         * Quoting Z prints it as a literal letter, not as a zone offset.
         */
        private const val SERVER_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    private val dataFormatter = DateTimeFormat.forPattern(SERVER_TIME_PATTERN)

    /**
     * Reads orderItems on every call, so each request sees the basket as it is at that moment; an
     * empty basket gives an empty list.
     */
    private fun createBasketRecommendationItems(): ArrayList<JsonRecommendationsOrderItem> {
        val items = arrayListOf<JsonRecommendationsOrderItem>()
        basketInteractor.orderItems.forEach {

            // A coupon is sent as the commodities chosen in it
            if (it.type == IBasketItem.OrderItemType.COUPON) {
                val commodities = it.rootCommodity.nestedGroups.flatMap { group -> group.commodities }
                // Keeps only commodities the user picked from all nested groups. With counts
                // burger 1, fries 0 and drink 2, the coupon adds burger (quantity 1) and drink
                // (quantity 2); a coupon with nothing picked adds nothing.
                val couponCommodities = commodities.filter { commodity ->
                    it.getCommodityCount(commodity.address) > 0
                }
                items.addAll(couponCommodities.map { commodity -> jsonRecommendationFrom(commodity, it) })
            } else {
                items.add(jsonRecommendationFrom(it))
            }
        }
        return items
    }

    /**
     * The request is built when this method runs, not on subscription, so a late subscriber still
     * sends that moment's basket and time. A dish id whose value is not a Long becomes null
     * through the safe cast.
     */
    fun getRecommendationsDefault(dish: IDish): Single<List<RecommendationItem>> {
        return recommendationSystemApi.getRecommendations(
            JsonRecommendationsRequest(
                userRepository.userId,
                getDeliveryTypeForRequest(),
                dataFormatter.print(DateTime.now()),
                basketInteractor.totalBasketPriceWithFees.actualPriceAsLong,
                newMenuManager.getRestaurantIdByMenuMode(),
                dish.publicId.value as? Long,
                createBasketRecommendationItems(),
                prefsRepository.getRecommendationsPreference()
            )
        )
            .map { jsonResponse ->
                jsonResponse.transform()
            }
    }

    /**
     * Sends the same request as getRecommendationsDefault to the given url, so the two argument
     * lists must be kept in step.
     */
    fun getRecommendationsByCustomUrl(url: String, dish: IDish): Single<List<RecommendationItem>> {
        return recommendationSystemApi.getRecommendationsByUrl(
            url,
            JsonRecommendationsRequest(
                userRepository.userId,
                getDeliveryTypeForRequest(),
                dataFormatter.print(DateTime.now()),
                basketInteractor.totalBasketPriceWithFees.actualPriceAsLong,
                newMenuManager.getRestaurantIdByMenuMode(),
                dish.publicId.value as? Long,
                createBasketRecommendationItems(),
                prefsRepository.getRecommendationsPreference()
            )
        )
            .map { jsonResponse ->
                jsonResponse.transform()
            }
    }

    /**
     * DELIVERY and KING_DRIVE get their own strings; any other order type is reported as
     * in-restaurant.
     */
    private fun getDeliveryTypeForRequest(): String {
        return when (newMenuManager.getMenuMode().getDeliveryOrderType()) {

            DeliveryOrderType.DELIVERY -> "delivery"

            DeliveryOrderType.KING_DRIVE -> "drive"

            else -> "in-restaurant"

        }
    }

    /**
     * Builds an entry for a whole basket item. Price comes from summaryPrice and the source
     * defaults to MENU. The coupon fields are filled only for coupon items and are null otherwise,
     * and loyalty means a LOYALTY_PROGRAM source.
     */
    private fun jsonRecommendationFrom(basketItem: IBasketImmutableItem): JsonRecommendationsOrderItem {

        val dish = basketItem.rootCommodity
        val isCoupon = basketItem.type == IBasketItem.OrderItemType.COUPON

        return JsonRecommendationsOrderItem(
            name = dish.name,
            price = basketItem.summaryPrice.actualPriceAsLong,
            quantity = basketItem.count,
            productId = dish.publicId?.toLong(),
            sourceType = basketItem.sourceType?.source ?: SourceType.MENU.source,
            couponGroupId = if (isCoupon) basketItem.rootCommodity.comboId else null,
            couponProductsCount = if (isCoupon) basketItem.count else null,
            isLoyaltyProduct = basketItem.sourceType == SourceType.LOYALTY_PROGRAM,
            upsaleParentCode = basketItem.upsaleParentCode
        )
    }

    /**
     * Builds an entry for one commodity inside a coupon. Quantity and couponProductsCount are both
     * that commodity's picked count, and the group id is the coupon root's publicId. Loyalty means
     * a positive coronasPrice on the coupon item.
     */
    private fun jsonRecommendationFrom(commodity: ICommodity, basketItem: IBasketImmutableItem): JsonRecommendationsOrderItem {
        return JsonRecommendationsOrderItem(
            name = commodity.name,
            price = commodity.price?.actualPriceAsLong,
            quantity = basketItem.getCommodityCount(commodity.address),
            productId = commodity.publicId.toLong(),
            sourceType = (basketItem.sourceType?.source ?: SourceType.MENU.source),
            couponGroupId = basketItem.rootCommodity.publicId.toLong(),
            couponProductsCount = basketItem.getCommodityCount(commodity.address),
            isLoyaltyProduct = basketItem.coronasPrice > 0L,
            upsaleParentCode = basketItem.upsaleParentCode
        )
    }
}
