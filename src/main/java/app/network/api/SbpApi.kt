package app.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.sbp.JsonSbpBank
import ru.welnonix.data.network.model.sbp.JsonSbpDiscount
import ru.welnonix.data.network.model.sbp.JsonSbpDiscountRequest

/**
 * Payment by the Faster Payments System (SBP): the banks that support it and the discount for
 * paying an order this way.
 */
interface SbpApi {

    @GET("/api/v1/sbp/banks")
    fun getBankList(): Single<ApiResponse<List<JsonSbpBank>>>

    @POST("/api/v1/sbp/discount")
    fun getSbpDiscount(
        @Header("x-burgerking-token") token: String,
        @Body body: JsonSbpDiscountRequest
    ): Single<ApiResponse<JsonSbpDiscount>>
}
