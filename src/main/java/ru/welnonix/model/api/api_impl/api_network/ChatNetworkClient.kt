/*
 * Builds a Retrofit ChatApi on the given base url. It reuses the shared OkHttpClient's settings
 * but removes every RequestHeaderInterceptor from its application interceptors. JSON goes through
 * Gson with default settings, and calls return RxJava2 types.
 */
package ru.welnonix.model.api.api_impl.api_network

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.model.api.api_impl.interceptor.RequestHeaderInterceptor
import ru.welnonix.model.api.api_interface.rest_schema.ChatApi

class ChatNetworkClient(
    url: String,
    private val okHttpClient: OkHttpClient
) {

    private val gsonBuilder: GsonBuilder
    val api: ChatApi

    init {
        // gsonBuilder must be set before getRetrofitBuilder runs, because that method reads the
        // field.
        gsonBuilder = getGsonBuilder()
        api = getRetrofitBuilder(url).build().create(ChatApi::class.java)
    }

    /**
     * Sets no naming policy, so JSON keys must match field names exactly, unlike the snake_case
     * Azure and DaData clients.
     */
    private fun getGsonBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        return gsonBuilder
    }

    private fun getOkHttpClientWithoutHeaderInterceptor() : OkHttpClient {
        val builder = okHttpClient.newBuilder()
        // An explicit iterator lets it.remove() drop matches during the loop; removing from the
        // list inside a for-each would throw ConcurrentModificationException.
        val it = builder.interceptors().iterator()
        while (it.hasNext()) {
            val interceptor = it.next()
            if (interceptor is RequestHeaderInterceptor) {
                it.remove()
            }
        }
        return builder.build()
    }

    private fun getRetrofitBuilder(url: String): Retrofit.Builder {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(url)
        retrofitBuilder.addConverterFactory(NullOnEmptyConverterFactory())
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retrofitBuilder.client(getOkHttpClientWithoutHeaderInterceptor())
        return retrofitBuilder
    }
}
