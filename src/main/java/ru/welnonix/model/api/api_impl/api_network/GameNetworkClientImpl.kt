/*
 * Builds the Retrofit proxy for IGameApiRest over the injected OkHttpClient and exposes it as api.
 * The Gson setup is made once in init. Each setBaseUrl call then builds a whole new Retrofit
 * instance and replaces api, so a caller holding the old api object keeps using the old base URL.
 */
package ru.welnonix.model.api.api_impl.api_network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.model.api.api_interface.IClientBaseUrlAdjustable
import ru.welnonix.model.api.api_interface.IGameNetworkClient
import ru.welnonix.model.api.api_interface.rest_schema.IGameApiRest
import ru.welnonix.util.Logger2

class GameNetworkClientImpl(
    private val okHttpClient: OkHttpClient
) : IGameNetworkClient, IClientBaseUrlAdjustable {

    companion object {
        private val TAG: String = GameNetworkClientImpl::class.java.simpleName
    }

    private val mGsonBuilder: GsonBuilder

    override lateinit var api: IGameApiRest

    init {

        // This must run before setBaseUrl below, because getRetrofitBuilder reads mGsonBuilder; it
        // also leaves api set once construction ends.
        mGsonBuilder = getGsonBuilder()

        setBaseUrl("https://orderapp.welnonix.ru")

    }

    private fun getGsonBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        // Maps camelCase fields to snake_case keys (tryCounter becomes try_counter) unless
        // @SerializedName names the key.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
        return gsonBuilder
    }

    private fun getRetrofitBuilder(url: String): Retrofit.Builder {
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(GsonConverterFactory.create(mGsonBuilder.create()))
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.client(okHttpClient)
        return builder
    }

    override fun setBaseUrl(url: String) {
        api = getRetrofitBuilder(url).build().create(IGameApiRest::class.java)
        Logger2.log(TAG, "set new baseUrl=$url")
    }
}
