/*
 * Builds one Retrofit instance when the provider is constructed, using the OkHttp client and Gson
 * made by the two private methods. The base URL and the two call adapter factories are used only
 * during that construction. The interceptors and the debug config are kept as fields for
 * createHttpClient.
 */
package app.network5

import app.network.calladapter.ErrorConvertingCallAdapterFactory
import app.network.interceptor.DebugMockInterceptor
import app.network.interceptor.TrisigmaErrorInterceptor
import app.network.rx.RxJavaCallAdapterFactory as RxCallAdapterFactory
import app.network.util.EmptyBodyLoggingConverterFactory
import com.readystatesoftware.chuck.ChuckInterceptor as ChuckDebugInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.logging.HttpLoggingInterceptor as HttpLogInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.data.network.config.DebugConfigStorage
import java.util.concurrent.TimeUnit

class NetworkRetrofitProvider(
    private val chuckInterceptor: ChuckDebugInterceptor,
    private val debugConfigStorage: DebugConfigStorage,
    private val mockRequestInterceptor: DebugMockInterceptor,
    private val httpLoggingInterceptor: HttpLogInterceptor,
    private val trisigmaErrorLoggingInterceptor: TrisigmaErrorInterceptor,
    baseURL: String,
    rxJavaCallAdapterFactory: RxCallAdapterFactory,
    coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory,
) : RetrofitProvider {

    /**
     * Retrofit tries converter and call adapter factories in the order they are added. So the
     * empty-body converter sees each type before Gson does, and the Rx factory is asked before the
     * coroutines one.
     */
    override val retrofit: Retrofit
            = Retrofit.Builder()
        .baseUrl(baseURL)
        .addConverterFactory(EmptyBodyLoggingConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(rxJavaCallAdapterFactory)
        .addCallAdapterFactory(coroutinesCallAdapterFactory)
        .client(createHttpClient())
        .build()

    /**
     * Клиент для запросов.
     */
    private fun createHttpClient(): OkHttpClient {
        // Connect, read and write each get their own 60 second timeout.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)

        // The flag is read once, when the client is built, so changing it later neither adds Chuck
        // to this client nor removes it.
        if (debugConfigStorage.isChuckEnabled) {
            httpClient.addInterceptor(chuckInterceptor)
        }

        // Network interceptors run after the application interceptors, and only for calls that
        // reach the network. With retry turned off, a failed connection is reported to the caller
        // instead of being tried again.
        httpClient
            .addInterceptor(mockRequestInterceptor)
            .addNetworkInterceptor(trisigmaErrorLoggingInterceptor)
            .addNetworkInterceptor(httpLoggingInterceptor)
            .retryOnConnectionFailure(false)

        return httpClient.build()
    }

    /**
     * Gson для запросов.
     */
    private fun createGson(): Gson =
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setLenient()
            .create()
}
