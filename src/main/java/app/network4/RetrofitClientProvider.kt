/*
 * Builds a Retrofit instance for the recommendations backend. It uses a Gson converter with
 * snake_case field names and a DateTime adapter, an OkHttp client with 60-second timeouts and the
 * injected interceptors, and two call adapter factories. provideService creates a new Retrofit,
 * OkHttp client and Gson on every call, so returned instances share nothing built here.
 */
package app.network4

import app.network.calladapter.ErrorConvertingCallAdapterFactory
import com.readystatesoftware.chuck.ChuckInterceptor as ChuckDebugInterceptor
import app.network.interceptor.DefaultHeadersInterceptor
import app.network.interceptor.DeviceCookieInterceptor
import okhttp3.logging.HttpLoggingInterceptor as NetworkLoggingInterceptor
import app.network.rx.RxJavaCallAdapterFactory as RxCallAdapterFactory
import app.network.util.EmptyBodyLoggingConverterFactory
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.interceptor.ErrorInterceptor
import ru.welnonix.util.BuildConfigUtil

class RetrofitClientProvider constructor(
    private val httpLoggingInterceptor: NetworkLoggingInterceptor,
    private val bkRequestHeaderInterceptor: DefaultHeadersInterceptor,
    private val chuckInterceptor: ChuckDebugInterceptor,
    private val debugConfigStorage: DebugConfigStorage,
    private val errorInterceptor: ErrorInterceptor,
    private val dateTimeTypeAdapter: DateTimeTypeAdapter,
    private val recommendationSystemHeaderInterceptor: DeviceCookieInterceptor,
    private val rxJavaCallAdapterFactory: RxCallAdapterFactory,
    private val coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory)  : DataBase {

    companion object


    /**
     * Field names map camelCase to lower case with underscores, so deliveryType becomes
     * delivery_type. DateTime values use the injected adapter, while Date values use the pattern
     * with a literal space between date and time. Lenient mode accepts JSON that strict Gson would
     * reject.
     */
    private fun createGson(): Gson {

        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter)
                .setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
                .setLenient()
                .create()
    }

    private fun createOkHttpClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()

        val connectTimeout = 60L
        val readTimeout = 60L
        val writeTimeout = 60L

        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS)

        // Chuck is added as an application interceptor only when the debug config enables it.
        if (debugConfigStorage.isChuckEnabled) {
            okHttpClientBuilder.addInterceptor(chuckInterceptor)
        }

        // Network interceptors run in the order they are added, on every network request,
        // including redirects. The device cookie interceptor is added as an application
        // interceptor, so it runs once per call.
        okHttpClientBuilder.addNetworkInterceptor(errorInterceptor)
        okHttpClientBuilder.addNetworkInterceptor(bkRequestHeaderInterceptor)
        okHttpClientBuilder.addNetworkInterceptor(httpLoggingInterceptor)
        okHttpClientBuilder.addInterceptor(recommendationSystemHeaderInterceptor)

        return okHttpClientBuilder.build()
    }

    private fun createRetrofit() : Retrofit {
        // The local URL system property is checked only for presence; its value is not used here.
        // Either that property or the automation flavor selects the local automation server.
        val baseUrl = if (BuildConfigUtil.isAutomationDefaultFlavor() || System.getProperty(ServerType.LOCAL_URL_PROPERTY) != null) ServerType.LocalAutoType.url
        else "https://recommendations.example/"

        // Retrofit tries converter factories in order, so the empty-body logging factory is asked
        // first and Gson handles the types it declines. Likewise, the RxJava call adapter factory
        // is asked before the error-converting one.
        val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(EmptyBodyLoggingConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addCallAdapterFactory(coroutinesCallAdapterFactory)
                .client(createOkHttpClient())

        return builder.build()
    }

    override fun provideService(): Retrofit {
        return createRetrofit()
    }
}
