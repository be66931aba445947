package app.network.api

import app.banner.AnalyticsRequestModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.loyalty.JsonListBanner

/** Endpoints related to banner. */
interface BannerApi {

    /** Get banners for the user. */
    @GET("/api/v4/banner/personal")
    fun getPersonalBanners(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonListBanner>>

    /** Send promo analytics. */
    @POST("/api/v3/promo/analytics")
    fun sendPromoAnalytics(@Body requestModel: AnalyticsRequestModel): Single<Response<Void>>
}
