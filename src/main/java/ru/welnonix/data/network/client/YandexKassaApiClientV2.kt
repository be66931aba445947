/*
 * Builds the client interface for the payment service once, when the object is constructed, and
 * exposes it as api. The private gsonBuilder, okHttpBuilder and retrofit properties are getters
 * with no backing field, so each read builds fresh objects: retrofit combines a Gson instance and
 * an OkHttp client into a Retrofit instance, and init reads it once. Retrofit tries converter
 * factories in the order they are added, so ApiConverterFactory is asked before Gson.
 */
package ru.welnonix.data.network.client

import ru.welnonix.network.api.yandex.IYandexKassaApiV2
import client.IApiClient
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import converter.ApiConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import java.util.concurrent.TimeUnit

class YandexKassaApiClientV2 : IApiClient<IYandexKassaApiV2> {

    override val api: IYandexKassaApiV2

    /**
     * All three timeouts are in seconds and are passed with TimeUnit.SECONDS to the OkHttp
     * builder.
     */
    companion object {
        const val READ_TIMEOUT_SEC: Long = 60
        const val CONNECTION_TIMEOUT_SEC: Long = 60
        const val WRITE_TIMEOUT_SEC: Long = 60
    }

    init {
        // This works even though retrofit is declared below, because its getters have no stored
        // state that waits on initialization order.
        api = retrofit.create(IYandexKassaApiV2::class.java)
    }

    /**
     * The date format has a literal space between the date and the time.
     */
    private val gsonBuilder: GsonBuilder
        get() = GsonBuilder().e(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .c(DateTime::class.java, DateTimeTypeAdapter())
            .setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
            .setLenient()

    /**
     * NONE is the level handed to the logging interceptor, so it writes nothing.
     */
    private val loggingLevel: HttpLoggingInterceptor.Level
        get() = HttpLoggingInterceptor.Level.NONE

    private val okHttpBuilder: OkHttpClient.Builder
        get() {
            val okHttpBuilder = OkHttpClient.Builder()
                .f(CONNECTION_TIMEOUT_SEC, TimeUnit.SECONDS)
                .i(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                .j(WRITE_TIMEOUT_SEC, TimeUnit.SECONDS)
                .g(true)
                .h(true)
            val interceptors = listOf(HttpLoggingInterceptor().apply {
                d(loggingLevel)
            })
            // The interceptors are added in list order, so more can be appended to the list above.
            for (interceptor in interceptors) {
                okHttpBuilder.a(interceptor)
            }
            return okHttpBuilder
        }

    private val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl("https://payment.yandex.net/")
            .addConverterFactory(ApiConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.d())
            .g(okHttpBuilder.c())
            .build()
}
