/*
 * Builds a Retrofit proxy for the payment API on top of a caller-supplied OkHttp client. Gson
 * keeps JSON field names unchanged and parses DateTime through a custom adapter. The constructor
 * sets a default base URL. Each setBaseUrl call rebuilds the whole Retrofit stack and replaces
 * api, so anyone still holding the previous api object keeps talking to the previous URL.
 */
package ru.welnonix.domain.network.client

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.network.api.payment.ISberbankApi
import ru.welnonix.model.api.api_impl.api_network.DateTimeTypeAdapter
import ru.welnonix.model.api.api_impl.api_network.NullOnEmptyConverterFactory
import ru.welnonix.model.api.api_interface.IClientBaseUrlAdjustable
import ru.welnonix.util.Logger2

class SberbankApiClient(private val okHttpClient: OkHttpClient) : INetworkApiClient<ISberbankApi>, IClientBaseUrlAdjustable {
    companion object {
        const val TAG = "SberbankApiClient"
    }

    /**
     * Assigned by setBaseUrl from init, so it is set before the constructor returns.
     */
    override lateinit var api: ISberbankApi

    init {
        setBaseUrl("https://orderapp.example")
    }



    private fun getGsonBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        // This pattern applies only to java.util.Date fields; DateTime values go through the
        // registered adapter instead.
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
        gsonBuilder.setLenient()
        return gsonBuilder
    }



    private fun getRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        val builder = Retrofit.Builder()
        with(builder) {
            baseUrl(baseUrl)
            // Retrofit asks converter factories in the order they were added, so this one sees
            // each response body before Gson does.
            addConverterFactory(NullOnEmptyConverterFactory())
            addConverterFactory(GsonConverterFactory.create(getGsonBuilder().create()))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(okHttpClient)
        }
        return builder
    }


    override fun setBaseUrl(url: String) {
        api = getRetrofitBuilder(url).build()
                                      .create(ISberbankApi::class.java)

        Logger2.d(TAG, "set new baseUrl=$url")
    }
}
