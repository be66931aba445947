/*
 * Declares Retrofit endpoints under /api/v1/user, and each one sends the session token in the
 * x-burgerking-token header. Results are RxJava types, so the Retrofit these are created from
 * needs an RxJava call adapter, and a request goes out only when the returned stream is
 * subscribed. Some paths are served by more than one method that differ only in body or result
 * type, such as /user/info, /user/edit, /user/transactions and DELETE /user/avatar. Address and
 * car writes answer with the whole updated list, not just the changed item.
 */
package app.network.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.loyalty.JsonBkCardBalancesResponse
import ru.welnonix.data.network.model.loyalty.JsonBonusCardTransaction
import ru.welnonix.data.network.model.order.UserDeliveryAddressObject
import ru.welnonix.data.network.model.profile.UserAddressRequest
import ru.welnonix.data.network.model.profile.JsonUpdatedUserData
import ru.welnonix.data.network.model.profile.JsonUserData
import ru.welnonix.data.network.model.user.JsonCar
import ru.welnonix.model.api.api_impl.json_model.JsonBonusCardTransaction as BonusCardTransactionJson
import ru.welnonix.model.api.api_impl.json_model.JsonChangeEmailRequest
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeRequest

/**
 * The signed-in user's profile: data, avatar, bonus card history and the account itself.
 */
interface UserApi {

    /**
     * Reads the whole profile; getBonusCardBalances parses the same answer into a narrower model.
     */
    @GET("/api/v1/user/info")
    fun getUser(@Header("x-burgerking-token") token: String): Single<ApiResponse<JsonUserData>>

    /**
     * The same user info, read for the balances of the user's bonus cards only.
     */
    @GET("/api/v1/user/info")
    fun getBonusCardBalances(@Header("x-burgerking-token") token: String): Single<ApiResponse<JsonBkCardBalancesResponse>>

    /**
     * Sends only the changed fields of the profile.
     */
    @POST("/api/v1/user/edit")
    fun patchUser(
        @Header("x-burgerking-token") token: String,
        @Body userData: JsonUpdatedUserData
    ): Single<ApiResponse<JsonUserData>>

    /**
     * Sends the profile fields as one JSON object of strings; only the keys present change.
     */
    @POST("/api/v1/user/edit")
    fun saveUserData(
        @Header("x-burgerking-token") token: String,
        @Body data: JsonObject
    ): Observable<ApiResponse<JsonUserData>>

    /**
     * The same edit call as saveUserData, with the body typed as the subscription request; the
     * answer is the updated profile.
     */
    @POST("/api/v1/user/edit")
    fun saveUserSubscribeData(
        @Header("x-burgerking-token") token: String,
        @Body subscribeData: JsonUserSubscribeRequest
    ): Observable<ApiResponse<JsonUserData>>

    /**
     * The answer carries no profile, so its body is passed on unread.
     */
    @POST("/api/v1/user/changeEmail")
    fun changeEmail(
        @Header("x-burgerking-token") token: String,
        @Body email: JsonChangeEmailRequest
    ): Observable<ResponseBody>

    /**
     * Same request as deleteAvatar, but the answer body is kept for callers that read it.
     */
    @DELETE("/api/v1/user/avatar")
    fun deleteAvatarWithResponse(@Header("x-burgerking-token") token: String): Observable<ResponseBody>

    /**
     * Sends no page parameter, and the items parse into the loyalty transaction model rather than
     * the one getTransactionsPage uses.
     */
    @GET("/api/v1/user/transactions")
    fun getTransactions(@Header("x-burgerking-token") token: String): Single<ApiResponse<List<JsonBonusCardTransaction>>>

    /**
     * One page of the bonus card history, for the screens that load it page by page.
     */
    @GET("/api/v1/user/transactions")
    fun getTransactionsPage(
        @Header("x-burgerking-token") token: String,
        @Query("page") page: Int
    ): Observable<ApiResponse<List<BonusCardTransactionJson>>>

    /**
     * The caller builds the part, so its form name, file name and media type are set there.
     */
    @Multipart
    @POST("/api/v1/user/avatar")
    fun uploadAvatar(
        @Header("x-burgerking-token") token: String,
        @Part avatar: MultipartBody.Part
    ): Single<ApiResponse<JsonUserData>>

    /**
     * Only completion or failure reaches the caller; the answer body is not read.
     */
    @DELETE("/api/v1/user/avatar")
    fun deleteAvatar(@Header("x-burgerking-token") token: String): Completable

    /**
     * Deletes the account behind the token; the answer is passed on as a raw body.
     */
    @DELETE("/api/v1/user")
    fun deleteAccount(@Header("x-burgerking-token") token: String): Single<ResponseBody>

    @GET("/api/v1/user/address")
    fun getAddresses(@Header("x-burgerking-token") token: String): Single<ApiResponse<List<UserDeliveryAddressObject>>>

    /**
     * Adds an address; the answer is the full list after the change, so a caller can replace its
     * list with it.
     */
    @PUT("/api/v1/user/address")
    fun putDeliveryAddress(
        @Header("x-burgerking-token") token: String,
        @Body address: UserAddressRequest
    ): Single<ApiResponse<List<UserDeliveryAddressObject>>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null id sends the request
     * without any id.
     */
    @PATCH("/api/v1/user/address")
    fun patchAddress(
        @Header("x-burgerking-token") token: String,
        @Query("id") id: Long?,
        @Body address: UserAddressRequest
    ): Single<ApiResponse<List<UserDeliveryAddressObject>>>

    @DELETE("/api/v1/user/address")
    fun deleteAddress(
        @Header("x-burgerking-token") token: String,
        @Query("id") id: Long?
    ): Single<ApiResponse<List<UserDeliveryAddressObject>>>

    @GET("/api/v1/user/car")
    fun getCars(@Header("x-burgerking-token") token: String): Single<ApiResponse<List<JsonCar>>>

    /**
     * Adds a car; putCar and patchCar send the same body, and neither passes an id outside it.
     */
    @PUT("/api/v1/user/car")
    fun putCar(@Header("x-burgerking-token") token: String, @Body car: JsonCar): Single<ApiResponse<List<JsonCar>>>

    @PATCH("/api/v1/user/car")
    fun patchCar(@Header("x-burgerking-token") token: String, @Body car: JsonCar): Single<ApiResponse<List<JsonCar>>>

    /**
     * The id is not nullable here, so it is always sent, unlike deleteAddress.
     */
    @DELETE("/api/v1/user/car")
    fun deleteCar(@Header("x-burgerking-token") token: String, @Query("id") id: Long): Single<ApiResponse<List<JsonCar>>>
}
