/*
 * Declares the v3 backend calls as RxJava Singles: restaurant hashes and lists, banners and their
 * analytics, sign-up, login and auth confirmation, a per-restaurant Syrovel flag, and main-screen
 * and personal promos. Auth and banner calls wrap their payload in ApiResponse, while restaurant
 * and promo calls return the model directly.
 */
package ru.welnonix.model.api.api_interface

import io.reactivex.Single
import retrofit2.Response
import ru.welnonix.model.api.api_impl.BannersAnalyticsRequestModel
import ru.welnonix.model.api.api_impl.auth.AuthTokenRequestModel
import ru.welnonix.model.api.api_impl.auth.AuthorizationResponseModel
import ru.welnonix.model.api.api_impl.auth.LoginRequestModel
import ru.welnonix.data.network.model.auth.SignUpRequestModel
import ru.welnonix.model.api.api_impl.json_model.JsonListBanner
import ru.welnonix.model.api.api_impl.json_model.JsonUserTokenResponse
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3HashList
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List

interface ApiV3Service {
    /**
     * Both hash calls return only hashes, not restaurant data; the full records come from
     * getRestaurants.
     */
    fun getRestaurantsHashesList(): Single<JsonRestaurantV3HashList>
    fun getRestaurantsTotalHash(): Single<String>

    fun loadBannerList(): Single<ApiResponse<JsonListBanner>>
    /**
     * Returns nothing, so callers get neither a result nor an error signal; either id may be null.
     */
    fun sendStoriesAnalytics(storyId: Long?, pageId: Long?)

    fun signUpUser(credentials: SignUpRequestModel): Single<ApiResponse<AuthorizationResponseModel>>
    fun confirmUserAuth(credentials: AuthTokenRequestModel): Single<ApiResponse<JsonUserTokenResponse>>
    fun logInUser(credentials: LoginRequestModel): Single<ApiResponse<AuthorizationResponseModel>>

    fun getRestaurantSyrovel(id: Long): Single<Boolean>

    /**
     * Returns the raw Retrofit Response with no body, so the caller reads success from the status
     * code.
     */
    fun sendBannersAnalytics(requestModel: BannersAnalyticsRequestModel): Single<Response<Void>>

    fun getRestaurants(ids: List<Long>?): Single<JsonRestaurantV3List>

    fun getMainScreenPromo(restaurantId: Long?, isDelivery: Boolean): Single<MainPromos>

    fun getPersonalPromo(restaurantId: Long?, isDelivery: Boolean): Single<MainPromos>
}
