/*
 * Implements ApiV3Service by forwarding each call to the api object exposed by mNetworkClient.
 * Most methods unwrap the `response` field of the returned ApiResponse, or read a header, and
 * subscribe on the io scheduler. Calls that need the user's token read it from userRepository at
 * call time, so a token changed between calls is picked up. Nothing is cached here: every call
 * builds a fresh Single that hits the network when subscribed.
 */
package ru.welnonix.model.api.api_impl

import android.text.TextUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

import ru.welnonix.common.AppConfig
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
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
import ru.welnonix.model.api.api_interface.ApiV3Service
import ru.welnonix.model.api.api_interface.INetworkClient

class ApiV3ServiceImpl(
    val mNetworkClient: INetworkClient,
    val userRepository: UserRepository,
    val prefsRepository: PrefsRepository,
    val analytics: IAnalyticsCommander,
) : ApiV3Service {

    /**
     * Returns the wrapped ApiResponse unchanged, so the caller reads the authorization result out
     * of it.
     */
    override fun logInUser(credentials: LoginRequestModel): Single<ApiResponse<AuthorizationResponseModel>> {
        return mNetworkClient.api.userLogin(credentials)
            .subscribeOn(Schedulers.io())
    }

    override fun confirmUserAuth(credentials: AuthTokenRequestModel): Single<ApiResponse<JsonUserTokenResponse>> {
        return mNetworkClient.api.confirmUserAuth(credentials)
            .subscribeOn(Schedulers.io())
    }

    override fun signUpUser(credentials: SignUpRequestModel): Single<ApiResponse<AuthorizationResponseModel>> {
        return mNetworkClient.api.userRegistration(credentials)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Passes the current token and returns the wrapped list without unwrapping it or setting a
     * scheduler.
     */
    override fun loadBannerList(): Single<ApiResponse<JsonListBanner>> {
        return mNetworkClient.api.loadBannerList(userRepository.token)
    }

    override fun getMainScreenPromo(
        restaurantId: Long?,
        isDelivery: Boolean
    ): Single<MainPromos> {
        // A positive restaurantId picks the overload that also sends the id and the AppConfig
        // promo query value. A null, zero or negative id falls back to token plus delivery flag
        // only. For example, restaurantId = 0 with isDelivery = true sends only the token and 1.
        val request =
            if (restaurantId != null && restaurantId > 0) {
                mNetworkClient.api.getMainScreenPromo(
                    userRepository.token,
                    restaurantId,
                    if (isDelivery) 1 else 0,
                    AppConfig.instance.promoQueryParam()
                )
            } else {
                mNetworkClient.api.getMainScreenPromo(
                    userRepository.token,
                    if (isDelivery) 1 else 0
                )
            }

        // Wraps the inner response in MainPromos, so callers never see the ApiResponse envelope.
        return request
            .map { MainPromos(it.response) }
            .subscribeOn(Schedulers.io())
    }

    override fun getPersonalPromo(
        restaurantId: Long?,
        isDelivery: Boolean
    ): Single<MainPromos> {
        // Uses the same id and delivery-flag branching as getMainScreenPromo, but against the
        // personal promo endpoint.
        val request =
            if (restaurantId != null && restaurantId > 0) {
                mNetworkClient.api.getPersonalPromo(
                    userRepository.token,
                    restaurantId,
                    if (isDelivery) 1 else 0,
                    AppConfig.instance.promoQueryParam()
                )
            } else {
                mNetworkClient.api.getPersonalPromo(
                    userRepository.token,
                    if (isDelivery) 1 else 0
                )
            }

        return request
            .map { MainPromos(it.response) }
            .subscribeOn(Schedulers.io())
    }


    override fun getRestaurants(ids: List<Long>?): Single<JsonRestaurantV3List> {
        // A null or empty list becomes an empty string rather than being skipped, so the request
        // is always sent; for example, [3, 7] becomes "3,7".
        val idsStr = if (ids.isNullOrEmpty()) "" else TextUtils.join(",", ids)
        return mNetworkClient.api.getRestaurants(idsStr)
                .map { it.response }
                .subscribeOn(Schedulers.io())
    }

    override fun getRestaurantsHashesList(): Single<JsonRestaurantV3HashList> {
        return mNetworkClient.api.getRestaurantsHashes()
                .map { it.response }
                .subscribeOn(Schedulers.io())
    }

    override fun getRestaurantsTotalHash(): Single<String> {
        return mNetworkClient.api.getRestaurantTotalHash()
                .map{ it.headers()["X-Response-Hash"] ?: "" }
                .subscribeOn(Schedulers.io())
    }

    override fun getRestaurantSyrovel(id: Long): Single<Boolean> {
        return mNetworkClient.api.getRestaurantSyrovel(id)
            .map {
                // Searches the returned list for the entry whose id equals the requested id. No
                // match, or a false flag on the match, gives false. For example, id 5 against
                // entries 4 and 5 returns entry 5's flag.
                it.response.list
                    .find { syrovel -> syrovel.id == id }
                    ?.sberbankSyrovel ?: false
            }
    }

    /**
     * Returns the raw Response with no body, so callers check success via its status.
     */
    override fun sendBannersAnalytics(requestModel: BannersAnalyticsRequestModel): Single<Response<Void>> {
        return mNetworkClient.api.sendBannerAnalytics(requestModel)
    }

    override fun sendStoriesAnalytics(storyId: Long?, pageId: Long?) {
        // Either id may be null; both go into the event's data as given.
        val request = StoriesAnalyticsRequestModel(
            "menu_stories_viewed",
            StoriesAnalyticsRequestModel.Data(storyId, pageId)
        )

        // Subscribes immediately and discards the result, so the caller gets nothing back and is
        // not told of failure.
        mNetworkClient.api.sendStoriesAnalytics(request)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

}
