/*
 * Declares Retrofit calls for the VTB link. Each is authorized by the user token in the
 * x-burgerking-token header and returns a Single of the backend's ApiResponse wrapper.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.payment.JsonVtbStatusResponse
import ru.welnonix.data.network.model.payment.vtb.VtbBalanceJson
import ru.welnonix.data.network.model.payment.vtb.VtbConfirmOtpRequestJson
import ru.welnonix.data.network.model.payment.vtb.VtbOtpTokenJson

/**
 * VTB bonuses: linking the guest's VTB account by a one-time code sent by SMS, and its balance.
 */
interface VtbApi {

    @GET("/api/v1/vtb/status")
    fun getStatus(@Header("x-burgerking-token") token: String): Single<ApiResponse<JsonVtbStatusResponse>>

    /**
     * The payload type is Any?, so only the wrapper's own fields are meant to be read.
     */
    @POST("/api/v1/vtb/register")
    fun register(@Header("x-burgerking-token") token: String): Single<ApiResponse<Any?>>

    /**
     * Same untyped payload as register.
     */
    @DELETE("/api/v1/vtb")
    fun delete(@Header("x-burgerking-token") token: String): Single<ApiResponse<Any?>>

    /**
     * Send, renew and confirm all answer with a VtbOtpTokenJson.
     */
    @POST("/api/v1/vtb/otp")
    fun sendOtp(@Header("x-burgerking-token") token: String): Single<ApiResponse<VtbOtpTokenJson>>

    @POST("/api/v1/vtb/otp/renew")
    fun renewOtp(@Header("x-burgerking-token") token: String): Single<ApiResponse<VtbOtpTokenJson>>

    /**
     * The only VTB call here that sends a body.
     */
    @POST("/api/v1/vtb/otp/confirm")
    fun confirmOtp(
        @Header("x-burgerking-token") token: String,
        @Body body: VtbConfirmOtpRequestJson,
    ): Single<ApiResponse<VtbOtpTokenJson>>

    @GET("/api/v1/vtb/balance")
    fun getBalance(@Header("x-burgerking-token") token: String): Single<ApiResponse<VtbBalanceJson>>
}
