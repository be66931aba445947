/*
 * Builds the one Retrofit instance this client exposes. It pairs a custom ApiResponse converter,
 * tried before a configured Gson, with RxJava2 call adapters and an OkHttp client that carries a
 * disk cache, persistent cookies and a chain of interceptors. The Retrofit object is created once,
 * at construction, from the server type's base URL. getApiErrorResponse reuses its converters to
 * turn a failed HTTP call into an ApiResponse. Chuck is attached only when the debug config
 * enables it at the moment the client is built.
 */
package ru.welnonix.data.network.client.bk

import android.content.Context
import chuck.ChuckInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import httplogging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import converters.ApiResponseConverterFactory
import interceptors.BkRequestHeaderInterceptor
import interceptors.CacheInterceptor
import interceptors.ErrorLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.interceptor.ErrorInterceptor
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.model.api.api_impl.json_model.base.ErrorApiResponse
import logging.Logger

class BkNetworkClient(
    private val context: Context,
    private val cache: Cache,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val bkRequestHeaderInterceptor: BkRequestHeaderInterceptor,
    private val chuckInterceptor: ChuckInterceptor,
    private val debugConfigStorage: DebugConfigStorage,
    private val errorInterceptor: ErrorInterceptor,
    private val errorLoggingInterceptor: ErrorLoggingInterceptor,
    private val cacheInterceptor: CacheInterceptor,
    serverType: ServerType,
    private val dateTimeTypeAdapter: DateTimeTypeAdapter
) : NetworkClient {

    companion object {
        private val TAG = BkNetworkClient::class.java.simpleName
    }

    /**
     * Built during construction, so createGson and createHttpClient run only once, and later
     * changes to the debug flags do not reach this client. Retrofit asks converter factories in
     * the order they were added, so ApiResponseConverterFactory gets the first chance before Gson.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(serverType.baseUrl())
        .addConverterFactory(ApiResponseConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(createHttpClient())
        .build()

    override fun getRetrofit() = retrofit

    /**
     * Field names map to snake case, so dateCreated reads the JSON key date_created. DateTime
     * fields go through the injected adapter, while the date format applies only to java.util.Date
     * fields.
     */
    private fun createGson(): Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter)
        .setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
        .setLenient()
        .create()

    private fun createHttpClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)

        if (debugConfigStorage.isChuckEnabled) {
            okHttpClientBuilder.addInterceptor(chuckInterceptor)
        }

        // Network interceptors run in the order added on the request and in reverse on the
        // response. They run only for calls that reach the network, not for answers served from
        // the cache, while Chuck, as an application interceptor, sees every call. Cookies are kept
        // in SharedPreferences, so they survive app restarts.
        return okHttpClientBuilder.cache(cache)
            .addNetworkInterceptor(errorInterceptor)
            .addNetworkInterceptor(bkRequestHeaderInterceptor)
            .addNetworkInterceptor(errorLoggingInterceptor)
            .addNetworkInterceptor(cacheInterceptor)
            .addNetworkInterceptor(httpLoggingInterceptor)
            .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context)))
            .build()
    }

    /**
     * Returns null for anything other than an HttpException, or for one without a response. When
     * parsing throws, it falls back to an ErrorApiResponse that holds only the HTTP status code.
     */
    override fun getApiErrorResponse(e: Throwable): ApiResponse<*>? {
        if (e !is HttpException) {
            Logger.warning(TAG, "getApiResponse null")
            return null
        }

        val response = e.response() ?: return null
        // Uses Retrofit's own converter chain with no annotations, so the same factory order as
        // for successful responses applies.
        val converter = retrofit.responseBodyConverter<ApiResponse<*>>(
            ApiResponse::class.java,
            arrayOfNulls(0)
        )
        return try {
            // The error body is converted when present, otherwise a non-empty response message is parsed as JSON
            val json = response.message()
            val errorBody = response.errorBody()
            if (errorBody == null && !json.isNullOrEmpty()) {
                val gson = Gson()
                gson.fromJson(json, object : TypeToken<ApiResponse<*>?>() {}.type)
            } else {
                converter.convert(errorBody)
            }
        } catch (ex: Exception) {
            Logger.error(ex)
            ErrorApiResponse(response.code())
        }
    }
}
