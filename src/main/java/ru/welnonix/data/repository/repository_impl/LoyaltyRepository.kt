/*
 * Loads loyalty data through LoyaltyApi and maps the JSON payloads into domain models: hot
 * coupons, King Club coupons, user coupons and stories. Each method takes the Single from the API,
 * casts its response field to the expected JSON type and converts it in a map step. A network
 * error or a failed cast therefore reaches subscribers as an error of that Single. A null data
 * list becomes an empty result, not an error.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single

import javax.inject.Inject

import ru.welnonix.data.network.model.coupon.JsonHotCoupons
import ru.welnonix.data.network.model.coupon.JsonKingClubCoupons
import ru.welnonix.data.network.model.coupon.JsonUserCoupons
import ru.welnonix.data.network.model.coupon.ObjCouponDish
import ru.welnonix.data.network.model.loyalty.JsonMobilePromoStory
import ru.welnonix.data.network.model.loyalty.JsonStories
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.domain.model.coupon.HotCoupon
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.loyalty.stories.Story
import ru.welnonix.domain.model.loyalty.stories.StoryItem

import api.LoyaltyApi

class LoyaltyRepository @Inject constructor(
    private val loyaltyApiImpl: LoyaltyApi
) {

    /**
     * Получения списка приоритетных купонов
     * @param token токен пользователя
     * @param isDelivery тип заказа
     * @param restaurantId id ресторана, если присутствует
     * @return Single<List<HotCoupon>>
     */
    fun getHotCoupons(
        token: String,
        isKingAuto: Boolean,
        isDelivery: Int,
        restaurantId: Long?
    ): Single<List<HotCoupon>> =
        loyaltyApiImpl.loyaltyApi.getHotCoupons(token, isKingAuto, isDelivery, restaurantId).map {
            ((it.response as JsonHotCoupons).data ?: emptyList()).map { hotCoupon ->
                with(hotCoupon) {
                    // Each hot coupon becomes a COMMON CouponDish, and endTime is expiresAt in
                    // milliseconds; isKingAuto, absent from the KDoc, is passed unchanged to the
                    // API request.
                    HotCoupon(
                        coupon = CouponDish(dish, CouponDish.CouponType.COMMON),
                        title = title,
                        endTime = expiresAt.millis
                    )
                }
            }
        }

    fun getKingClubCoupons(
        token: String,
        isDelivery: Int,
        restaurantId: Long?
    ): Single<List<KingClubCouponDish>> {
        // A coupon without a dish gets an empty ObjCouponDish, so every entry of data still yields
        // one KingClubCouponDish carrying its coronasPrice.
        return loyaltyApiImpl.loyaltyApi.getKingClubCoupons(token, isDelivery, restaurantId).map {
            ((it.response as JsonKingClubCoupons).data ?: emptyList()).map { klClubCoupon ->
                KingClubCouponDish(
                    klClubCoupon.dish ?: ObjCouponDish(),
                    CouponDish.CouponType.COMMON,
                    klClubCoupon.coronasPrice
                )
            }
        }
    }

    /**
     * Получение списка купонов пользователя
     * @param token токен пользователя
     */
    fun getUserCoupons(token: String): Single<List<ICouponDish>> {
        // User coupons are marked PRIVATE, unlike the COMMON type given to hot and King Club
        // coupons.
        return loyaltyApiImpl.loyaltyApi.getUserCoupons(token)
            .map {
                (it.response as JsonUserCoupons).data ?: emptyList()
            }.map { couponsList ->
                couponsList.map { coupon -> CouponDish(coupon, CouponDish.CouponType.PRIVATE) }
            }
    }

    /**
     * Получение списка сторис
     * @return Single<List<Story>>
     */
    fun getUserStories(): Single<List<Story>> {
        return loyaltyApiImpl.loyaltyApi.getStories()
            .map { (it.response as JsonStories) }
            .map { transformStories(it) }
    }

    /**
     * Turns the stories payload into Story models, with each story's blocks converted by
     * transformStoryBlocks.
     */
    private fun transformStories(stories: JsonStories): List<Story> {
        // All stories are hidden when enabled is null or false, even if the list has items.
        if (stories.list.isNullOrEmpty() || stories.enabled != true) return emptyList()

        // Stories whose blocks are null are dropped; the check above has already returned for a
        // null list.
        return stories.list!!.filter { jsonStory -> jsonStory.blocks != null }.map {
            // A null image or titleColor becomes an empty string, while id and title pass through
            // unchanged.
            Story(it.id, it.image ?: "", it.title, it.titleColor ?: "", transformStoryBlocks(it))
        }
    }

    private fun transformStoryBlocks(jsonStory: JsonMobilePromoStory): List<StoryItem> {
        // Each block maps to a StoryItem with every nullable text field replaced by an empty
        // string; null blocks give an empty list.
        return jsonStory.blocks?.map {
            StoryItem(
                it.id,
                it.storyId,
                it.title ?: "",
                it.description ?: "",
                it.image ?: "",
                it.video ?: "",
                it.deepLinkUrl ?: "",
                it.deepLinBtnText ?: "",
                it.titleColor ?: "",
                it.descriptionColor ?: ""
            )
        } ?: emptyList()
    }
}
