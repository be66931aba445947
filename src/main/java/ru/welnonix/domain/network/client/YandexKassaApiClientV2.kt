/*
 * Builds one fixed Retrofit proxy for the payment service at construction time, and unlike an
 * adjustable client its base URL never changes afterwards. It owns its own OkHttp client with
 * 60-second connect, read and write timeouts, retry on connection failure and redirect following.
 * Gson maps camelCase Kotlin properties to snake_case JSON names. The api is created once in init
 * and never replaced.
 */
package ru.welnonix.domain.network.client

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.network.api.yandex.IYandexKassaApiV2
import ru.welnonix.model.api.api_impl.api_network.DateTimeTypeAdapter
import ru.welnonix.model.api.api_impl.api_network.NullOnEmptyConverterFactory
import java.util.concurrent.TimeUnit

class YandexKassaApiClientV2 : INetworkApiClient<IYandexKassaApiV2> {
    companion object {
        const val CONNECTION_TIMEOUT_SEC = 60L
        const val READ_TIMEOUT_SEC = 60L
        const val WRITE_TIMEOUT_SEC = 60L
    }

    override val api: IYandexKassaApiV2

    init {
        api = getRetrofit().create(IYandexKassaApiV2::class.java)
    }



    private fun getGsonBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        // For example, a property named acsUri is read from and written to the JSON key acs_uri.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
        gsonBuilder.setLenient()
        return gsonBuilder
    }



    private fun getLoggingLevel(): HttpLoggingInterceptor.Level {
        // With NONE the logging interceptor stays installed but writes nothing; raise the level
        // here to see request logs.
        return HttpLoggingInterceptor.Level.NONE
    }

    private fun getOkHttpBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(CONNECTION_TIMEOUT_SEC, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
        builder.writeTimeout(WRITE_TIMEOUT_SEC, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        builder.followRedirects(true)
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(getLoggingLevel())

        // Interceptors are gathered in a list and added in list order, which is the order OkHttp
        // runs them.
        val interceptors = mutableListOf<Interceptor>()

        interceptors += loggingInterceptor
        interceptors.forEach { builder.addInterceptor(it) }

        return builder
    }



    private fun getRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        with(builder) {
            baseUrl("https://payment.yandex.net/")
            // Registered before the Gson factory so that it gets first chance at each response
            // body.
            addConverterFactory(NullOnEmptyConverterFactory())
            addConverterFactory(GsonConverterFactory.create(getGsonBuilder().create()))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Each instance of this client builds its own OkHttp client, with its own connection
            // pool.
            client(getOkHttpBuilder().build())
        }
        return builder.build()
    }
}
