/*
 * Loads promotions data from PromoApi: menu promos, the promo catalog, and stories, either general
 * or per user token. It also checks whether the promo version is current and sends a
 * stories-viewed analytics event. Responses arrive in an untyped response field that each method
 * casts to the expected JSON model, and a mismatched cast fails the Single. Most calls subscribe
 * on the io scheduler. The promo catalog is also observed on the main thread, and the two stories
 * loaders set no scheduler.
 */
package ru.welnonix.data.network.source

import schedulers.SchedulerProvider
import app.network.api.PromoApi
import io.reactivex.Single
import ru.welnonix.data.network.model.loyalty.JsonPromoCatalog
import ru.welnonix.data.network.model.loyalty.JsonStoriesResponse
import ru.welnonix.data.network.model.menu.promo.JsonMenuPromosResponse
import ru.welnonix.domain.model.config.IVersion
import ru.welnonix.model.api.api_impl.StoriesAnalyticsRequestModel
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo
import ru.welnonix.domain.model.loyalty.stories.Story
import rx.android.scheduler.MainThreadSchedulers

class PromotionsRemoteDataSource(
    private val promotionsApi: PromoApi
) {

    /**
     * The restaurant id goes in `restaurant_id`, and `isAd` is sent as 1 or 0 in `is_delivery`.
     */
    fun loadMenuPromos(restaurantId: Long, isAd: Boolean): Single<MenuPromosInfo> {
        // The response is cast to JsonMenuPromosResponse and transformed into the domain
        // MenuPromosInfo.
        return promotionsApi.getMenuPromos(
            restaurantId = restaurantId,
            isDelivery = if (isAd) 1 else 0
        ).map {
            (it.response as JsonMenuPromosResponse).transform()
        }.subscribeOn(SchedulerProvider.io())
    }

    /**
     * This is the only method that moves emissions to the main thread, so subscribers receive the
     * catalog there.
     */
    fun loadPromoCatalog(versionRestaurant: Int?): Single<JsonPromoCatalog> {
        return promotionsApi.getPromoCatalog(versionRestaurant)
            .map { it.response as JsonPromoCatalog }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    fun loadStories(): Single<List<Story>> {
        return promotionsApi.getStories()
            .map {
            (it.response as JsonStoriesResponse).transform()
        }
    }

    /**
     * Same as loadStories, but calls getUserStories with the user's token.
     */
    fun loadStoriesByToken(token: String): Single<List<Story>> {
        return promotionsApi.getUserStories(token)
            .map {
                (it.response as JsonStoriesResponse).transform()
            }
    }

    /**
     * The version's toString() is sent as the hash. Any network error or failed cast becomes false
     * instead of an error, so callers see only true or false.
     */
    fun checkVersion(currentVersion: IVersion): Single<Boolean> {
        return promotionsApi
            .checkPromoHash(currentVersion.toString())
            .map {
                (it.response as Boolean) == true
            }
            .onErrorReturnItem(false)
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Fire-and-forget: the request is sent as the "menu_stories_viewed" event with an empty Data,
     * and its result is not handed back to the caller.
     */
    fun sendStoriesViewedAnalytics() {
        promotionsApi.sendStoriesAnalytics(
            request = StoriesAnalyticsRequestModel(
                "menu_stories_viewed",
                StoriesAnalyticsRequestModel.Data()
            )
        ).subscribeOn(SchedulerProvider.io()).subscribe()
    }
}
