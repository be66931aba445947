/*
 * Creates the DaData REST client in its init block. It builds an OkHttp builder with 60-second
 * timeouts plus DaDataInterceptor, ErrorInterceptor and a logging interceptor. A Retrofit instance
 * is then built on that builder with snake_case Gson and RxJava2 adapters, and its IApiDaData
 * proxy is exposed through api. The builder and the Retrofit instance live in the companion
 * object, so all instances share them and each new construction replaces them.
 */
package ru.welnonix.model.api.api_impl.api_network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.model.api.api_impl.interceptor.DaDataInterceptor
import ru.welnonix.model.api.api_impl.interceptor.ErrorInterceptor
import ru.welnonix.model.api.api_interface.IApiDaData
import ru.welnonix.model.api.api_interface.IDaDataNetworkClient
import java.util.concurrent.TimeUnit

class DaDataNetworkClientImpl : IDaDataNetworkClient {

    override val api: IApiDaData
        get() = apiRest

    private val apiRest: IApiDaData

    init {
        // Order matters: getRetrofitBuilder calls mClientBuilder.build(), which throws
        // UninitializedPropertyAccessException if this line has not run yet.
        mClientBuilder = getOkHttpBuilder()
        mRetrofit = getRetrofitBuilder().build()
        apiRest = mRetrofit.create(IApiDaData::class.java)
    }

    companion object {

        private const val CONNECTION_TIMEOUT_SEC = 60
        private const val READ_TIMEOUT_SEC = 60
        private const val WRITE_TIMEOUT_SEC = 60
        private lateinit var mClientBuilder: OkHttpClient.Builder
        private lateinit var mRetrofit: Retrofit
    }

    private fun getGsonBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        // This pattern governs Gson's built-in java.util.Date handling; DateTime fields go through
        // the adapter registered above instead.
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
        return gsonBuilder
    }

    /**
     * NONE makes the logging interceptor pass traffic through without writing anything.
     */
    private fun getLoggingLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.NONE
    }

    private fun getOkHttpBuilder(): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(60.toLong(), TimeUnit.SECONDS)
        clientBuilder.readTimeout(60.toLong(), TimeUnit.SECONDS)
        clientBuilder.writeTimeout(60.toLong(), TimeUnit.SECONDS)
        val interceptorList = ArrayList<Interceptor>()
        val logging = HttpLoggingInterceptor()
        logging.setLevel(this.getLoggingLevel())
        // Application interceptors run in the order they are added, so DaDataInterceptor sees each
        // request before ErrorInterceptor does; logging is a network interceptor and sits closer
        // to the wire.
        clientBuilder.addInterceptor(DaDataInterceptor())
        clientBuilder.addInterceptor(ErrorInterceptor())
        clientBuilder.addNetworkInterceptor(logging)
        for (interceptor in interceptorList) {
            clientBuilder.addInterceptor(interceptor)
        }
        return clientBuilder
    }

    private fun getRetrofitBuilder(): Retrofit.Builder {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl("https://orderapp.example")
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(this.getGsonBuilder().create()))
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retrofitBuilder.client(mClientBuilder.build())
        return retrofitBuilder
    }
}
