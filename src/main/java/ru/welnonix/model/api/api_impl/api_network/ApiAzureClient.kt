/*
 * Builds a Retrofit implementation of IAzureApiRest on the given base url and OkHttpClient. Calls
 * return RxJava2 types, and JSON is read through a lenient snake_case Gson.
 */
package ru.welnonix.model.api.api_impl.api_network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.model.api.api_interface.rest_schema.IAzureApiRest

class ApiAzureClient(url: String, private val okHttpClient: OkHttpClient) {

    private val gsonBuilder: GsonBuilder
    val api: IAzureApiRest

    init {
        // Must run before the next line, because getRetrofitBuilder reads gsonBuilder, which would
        // still be unset otherwise.
        gsonBuilder = this.getGsonBuilder()
        api = getRetrofitBuilder(url).build().create(IAzureApiRest::class.java)
    }

    private fun getGsonBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        // Maps a Kotlin field such as deliveryTime to the JSON key delivery_time and back.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.setLenient()
        return gsonBuilder
    }

    private fun getRetrofitBuilder(url: String): Retrofit.Builder {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(url)
        // Retrofit asks converter factories in the order they were added, so this one gets each
        // body before Gson does.
        retrofitBuilder.addConverterFactory(NullOnEmptyConverterFactory())
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retrofitBuilder.client(okHttpClient)
        return retrofitBuilder
    }
}
