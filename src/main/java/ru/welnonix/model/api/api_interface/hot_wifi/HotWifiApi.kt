package ru.welnonix.model.api.api_interface.hot_wifi

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

import ru.welnonix.model.api.api_impl.hot_wifi.CredentialsResponse

interface HotWifiApi {
    /**
     * @param mac - MAC адрес устройства
     * @param phone - номер телефона
     * @param keyId - параметр, с помощью которого нужно генерировать ссылки на вход и выход
     */
    @POST("getCredentials")
    @FormUrlEncoded
    fun getCredentials(@Field("MAC") mac: String?,
                       @Field("phone") phone: String?,
                       @Field("keyid") keyId: String?): Single<CredentialsResponse>

    /**
     * @param requestUrl Полный адрес для входа в хот-вифи
     */
    @GET
    fun login(@Url requestUrl: String): Completable

    /**
     * @param requestUrl Полный адрес для выхода из хот-вифи
     */
    @GET
    fun logout(@Url requestUrl: String): Completable

    companion object {
        /**
         * The trailing slash keeps relative paths such as getCredentials under v1/; without it
         * Retrofit drops the last segment.
         */
        const val BASE_URL = "https://api.hottwf.com/hotspot/granted/v1/"
        /**
         * Timeouts are in seconds: 60 means one minute.
         */
        const val CONNECTION_TIMEOUT_SEC = 60L
        const val WRITE_TIMEOUT_SEC = 60L
        const val READ_TIMEOUT_SEC = 60L
    }
}
