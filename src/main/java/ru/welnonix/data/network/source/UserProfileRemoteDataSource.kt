/*
 * Wraps the UserApi endpoints for the profile, bonus cards and avatar. Most calls take the
 * response field out of the ApiResponse envelope and, where needed, map it to a domain type.
 * updateAvatar, updateProfile, updateSubscribe, changeEmail and deleteAvatarWithResponse subscribe
 * on SchedulerProvider.io(). The other calls leave scheduling to the caller. Some calls return
 * Single and others Observable, following the API methods they wrap.
 */
package ru.welnonix.data.network.source

import app.network.api.UserApi
import com.google.gson.JsonObject
import data.mapper.UserInfoMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.welnonix.data.network.model.loyalty.JsonBonusCardTransaction
import ru.welnonix.data.network.model.payment.JsonBkCardBalanceResponse
import ru.welnonix.data.network.model.profile.JsonUpdatedUserData
import ru.welnonix.data.network.model.profile.JsonUserData
import ru.welnonix.domain.model.profile.BonusCardTransaction
import ru.welnonix.domain.model.profile.BonusTransaction
import ru.welnonix.domain.model.profile.UserInfoV2
import ru.welnonix.domain.model.profile.toBonusCardTransaction
import ru.welnonix.model.api.api_impl.json_model.JsonChangeEmailRequest
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeRequest
import schedulers.SchedulerProvider

class UserProfileRemoteDataSource(private val userApi: UserApi) {

    companion object {
        /**
         * Form field name under which the avatar file is uploaded.
         */
        const val AVATAR_PARAM = "avatar"
        /**
         * Media type given to the file body of the avatar upload.
         */
        const val MULTIPART_FORM_CONTENT_TYPE = "multipart/form-data"
    }

    /**
     * The raw response body is returned without being parsed.
     */
    fun deleteAccount(token: String): Single<okhttp3.ResponseBody> {
        return userApi.deleteAccount(token)
    }

    fun deleteAvatar(token: String): Completable {
        return userApi.deleteAvatar(token)
    }

    fun getBonusCardTransactions(token: String): Single<List<BonusTransaction>> {
        // Each JSON transaction is converted with the toBonusCardTransaction extension.
        return userApi.getTransactions(token)
            .map { apiResponse -> apiResponse.response.map(JsonBonusCardTransaction::toBonusCardTransaction) }
    }

    fun fetchTransactionsHistory(token: String, page: Int): Observable<List<BonusCardTransaction>> {
        // The page number goes to the API as given. Each item on the page is wrapped with the
        // BonusCardTransaction constructor.
        return userApi.getTransactionsPage(token, page)
            .map { apiResponse -> apiResponse.response.map { BonusCardTransaction(it) } }
    }

    fun getUserData(token: String): Single<JsonUserData> {
        return userApi.getUser(token)
            .map { response -> response.response }
    }

    /**
     * The balances of the user's bonus cards; empty when the response carries none.
     */
    fun getBonusCardBalances(token: String): Single<List<JsonBkCardBalanceResponse>> {
        return userApi.getBonusCardBalances(token)
            .map { response -> response.response.balances.orEmpty() }
    }

    fun updateAvatar(token: String, file: File): Single<JsonUserData> {
        // Whether the file exists is checked when this method is called, not when the Single is
        // subscribed. A missing file yields an error Single, and no request is sent.
        return if (file.exists()) {
            // The whole file becomes the body. The constant is a valid media type, so
            // toMediaTypeOrNull yields a non-null type here.
            val body: RequestBody = file.asRequestBody(MULTIPART_FORM_CONTENT_TYPE.toMediaTypeOrNull())
            val part: MultipartBody.Part = MultipartBody.Part.createFormData(
                AVATAR_PARAM,
                file.name,
                body
            )
            // subscribeOn makes the upload run on the IO scheduler, whatever thread the caller
            // subscribes from.
            userApi.uploadAvatar(token, part)
                .subscribeOn(SchedulerProvider.io())
                .map { it.response as JsonUserData }
        } else {
            Single.error(IllegalArgumentException("avatar not found"))
        }
    }

    fun updateUserData(token: String, newUserData: JsonUpdatedUserData): Single<JsonUserData> {
        return userApi.patchUser(token, newUserData)
            .map { it.response }
    }

    /**
     * Sends the given profile fields and returns the profile the server answers with.
     */
    fun updateProfile(token: String, data: JsonObject): Observable<UserInfoV2> {
        // The data object is sent as it is, and UserInfoMapper.toUserInfo builds the domain
        // profile from the response field.
        return userApi.saveUserData(token, data)
            .subscribeOn(SchedulerProvider.io())
            .map { UserInfoMapper.toUserInfo(it.response) }
    }

    fun updateSubscribe(token: String, request: JsonUserSubscribeRequest): Observable<UserInfoV2> {
        // Same path as updateProfile, but with a typed subscription request instead of a free-form
        // JsonObject.
        return userApi.saveUserSubscribeData(token, request)
            .subscribeOn(SchedulerProvider.io())
            .map { UserInfoMapper.toUserInfo(it.response) }
    }

    fun changeEmail(token: String, email: String): Observable<okhttp3.ResponseBody> {
        // The email is wrapped in a JsonChangeEmailRequest. The raw response body is returned
        // without being parsed.
        return userApi.changeEmail(token, JsonChangeEmailRequest(email))
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * The raw response body of the avatar deletion.
     */
    fun deleteAvatarWithResponse(token: String): Observable<okhttp3.ResponseBody> {
        return userApi.deleteAvatarWithResponse(token)
            .subscribeOn(SchedulerProvider.io())
    }
}
