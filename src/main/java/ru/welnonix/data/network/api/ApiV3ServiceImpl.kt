/*
 * Adapts the network client's raw api calls to the ApiV3Service contract. Most calls pass requests
 * straight through, and some unwrap ApiResponse bodies by casting their response to the expected
 * list type. Most calls are subscribed on the io scheduler, but loadBannerList,
 * sendBannersAnalytics and getRestaurantSyrovel leave scheduling to the caller.
 * sendStoriesAnalytics builds its event itself and subscribes at once, returning nothing to the
 * caller.
 */
package ru.welnonix.data.network.api

import analytics.AnalyticsTracker
import android.text.TextUtils
import ru.welnonix.model.api.api_interface.ApiV3Service
import banner.BannerAnalyticsRequestModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import network.NetworkClient
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import retrofit2.Response
import ru.welnonix.data.network.model.auth.AuthTokenRequestModel
import ru.welnonix.data.network.model.auth.AuthorizationResponseModel
import ru.welnonix.data.network.model.auth.JsonUserTokenResponse
import ru.welnonix.data.network.model.auth.LoginRequestModel
import ru.welnonix.data.network.model.auth.SignUpRequestModel
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.loyalty.JsonListBanner
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3HashList
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3List
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3SyrovelList
import ru.welnonix.model.api.api_impl.StoriesAnalyticsRequestModel

class ApiV3ServiceImpl (
    val mNetworkClient: NetworkClient,
    val userRepository: UserRepository,
    val prefsRepository: PrefsRepository,
    val analytics: AnalyticsTracker
) : ApiV3Service {

    override fun confirmUserAuth(credentials: AuthTokenRequestModel): Single<ApiResponse<JsonUserTokenResponse>> {
        return mNetworkClient.api.confirmUserAuth(credentials)
            .subscribeOn(Schedulers.io())
    }

    override fun getRestaurantSyrovel(id: Long): Single<Boolean> {
        // Picks the entry whose id matches the requested restaurant and returns its
        // sberbankSyrovel flag, or false when no entry matches. A response of any other type makes
        // the cast throw, which fails the Single.
        return mNetworkClient.api.getRestaurantSyrovel(id).map { it ->
            val list = it.response as JsonRestaurantV3SyrovelList
            val syrovel = list.list.find { it.id == id }
            return@map if (syrovel == null) false else syrovel.sberbankSyrovel
        }
    }

    override fun getRestaurants(ids:List<Long>?): Single<JsonRestaurantV3List> {
        // Null or empty ids become an empty string; otherwise the ids are comma-joined, so [3, 7]
        // gives "3,7".
        val idString = if(ids == null || ids.isEmpty()){
            ""
        } else{
            TextUtils.join(",",ids)
        }
        return mNetworkClient.api
            .getRestaurants(idString).map {
                it.response as JsonRestaurantV3List
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getRestaurantsHashesList(): Single<JsonRestaurantV3HashList> {
        return mNetworkClient.api.restaurantsHashesList()
            .map {
                it.response as JsonRestaurantV3HashList
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getRestaurantsTotalHash(): Single<String> {
        return mNetworkClient.api.restaurantsTotalHash()
            .map {
                // The total hash is read from the X-Response-Hash header instead of the body, and
                // a missing header yields an empty string.
                it.headers()["X-Response-Hash"] ?: ""
            }
            .subscribeOn(Schedulers.io())
    }

    override fun loadBannerList(): Single<ApiResponse<JsonListBanner>> {
        // The token is read from the user repository when this method is called, not when the
        // returned Single is subscribed.
        return mNetworkClient.api.loadBannerList(userRepository.token)

    }

    override fun logInUser(credentials: LoginRequestModel): Single<ApiResponse<AuthorizationResponseModel>> {
        return mNetworkClient.api.userLogin(credentials).subscribeOn(Schedulers.io())
    }

    override fun sendBannersAnalytics(requestModel: BannerAnalyticsRequestModel): Single<retrofit2.Response<Void>> {
        return mNetworkClient.api.sendBannerAnalytics(requestModel)
    }

    /**
     * Sends a menu_stories_viewed event carrying the given story and page ids. The subscription is
     * not kept, so the caller cannot cancel it or observe its result.
     */
    override fun sendStoriesAnalytics(storyId: Long?, pageId: Long?) {
        val storiesAnalyticsRequestModel =
            StoriesAnalyticsRequestModel(
                "menu_stories_viewed",
                StoriesAnalyticsRequestModel.Data(storyId, pageId)
            )

        mNetworkClient.api.sendStoriesAnalytics(storiesAnalyticsRequestModel)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun signUpUser(credentials: SignUpRequestModel): Single<ApiResponse<AuthorizationResponseModel>> {
        return mNetworkClient.api.userRegistration(credentials).subscribeOn(Schedulers.io())
    }
}
