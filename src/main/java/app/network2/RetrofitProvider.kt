/*
 * Builds one Retrofit instance against the server type's base URL, with a Gson converter, two call
 * adapter factories and an OkHttp client carrying the injected interceptors and a persistent
 * cookie jar. All of this is built once in init, through createGson and createHttpClient, and
 * getRetrofit returns that same instance every time. Values read during construction, such as the
 * Chuck switch and the URL, stay fixed for this object's lifetime.
 */
package app.network2

import android.content.Context
import app.network.util.EmptyBodyLoggingConverterFactory
import app.network.calladapter.ErrorConvertingCallAdapterFactory
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.readystatesoftware.chuck.ChuckInterceptor as ChuckDebugInterceptor
import app.network.interceptor.DebugMockInterceptor
import app.network.interceptor.DefaultHeadersInterceptor
import app.network.interceptor.ErrorResponseInterceptor
import app.network.interceptor.OrderCreateInterceptor
import app.network.interceptor.AlriNoInterceptor
import okhttp3.logging.HttpLoggingInterceptor as NetworkLoggingInterceptor
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.interceptor.ErrorInterceptor
import app.network.rx.RxJavaCallAdapterFactory as RxCallAdapterFactory
import java.util.concurrent.TimeUnit

class RetrofitProvider(
    private val context: Context,
    private val httpLoggingInterceptor: NetworkLoggingInterceptor,
    private val bkRequestHeaderInterceptor: DefaultHeadersInterceptor,
    private val chuckInterceptor: ChuckDebugInterceptor,
    private val debugConfigStorage: DebugConfigStorage,
    private val errorInterceptor: ErrorInterceptor,
    private val techWorkInterceptor: AlriNoInterceptor,
    private val errorLoggingInterceptor: ErrorResponseInterceptor,
    private val mockRequestInterceptor: DebugMockInterceptor,
    private val dateTimeTypeAdapter: DateTimeTypeAdapter,
    private val orderCreateErrorHandlingInterceptor: OrderCreateInterceptor,
    serverType : ServerType,
    rxJavaCallAdapterFactory: RxCallAdapterFactory,
    coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory
) : NetworkClient {

    private val retrofit: Retrofit

    init {
        // Retrofit asks converter factories in the order they were added, so
        // EmptyBodyLoggingConverterFactory is tried before Gson. Call adapter factories are tried
        // the same way, Rx first.
        retrofit = Retrofit.Builder()
            .baseUrl(serverType.url)
            .addConverterFactory(EmptyBodyLoggingConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .addCallAdapterFactory(coroutinesCallAdapterFactory)
            .client(createHttpClient())
            .build()
    }

    override fun getRetrofit() = retrofit

    /**
     * Field names map to snake case, so a property orderId uses the JSON key order_id. The date
     * pattern covers java.util.Date only, while DateTime goes through the registered adapter.
     * serializeNulls writes null properties as JSON null instead of leaving them out.
     */
    private fun createGson(): Gson {
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter)
            .setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
            .serializeNulls()
            .create()
    }

    private fun createHttpClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        // The flag is read only once, so changing it later does not affect this client.
        if (debugConfigStorage.isChuckEnabled) {
            clientBuilder.addInterceptor(chuckInterceptor)
        }
        // Application interceptors run in the order they were added and wrap the network ones,
        // which run in order only for requests that reach the network. Cookies are cached in
        // memory and saved to shared preferences, so they survive restarts.
        return clientBuilder.addInterceptor(mockRequestInterceptor)
            .addInterceptor(techWorkInterceptor)
            .addNetworkInterceptor(errorInterceptor)
            .addNetworkInterceptor(bkRequestHeaderInterceptor)
            .addNetworkInterceptor(orderCreateErrorHandlingInterceptor)
            .addNetworkInterceptor(errorLoggingInterceptor)
            .addNetworkInterceptor(httpLoggingInterceptor)
            .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context)))
            .build()
    }

    companion object
}
