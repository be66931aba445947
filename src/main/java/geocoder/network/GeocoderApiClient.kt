/*
 * Builds one Retrofit instance for the geocoder service when the client is constructed, and
 * getRetrofit hands out that instance. The base URL comes from the server type. The OkHttp client
 * carries logging and header network interceptors, plus a Chuck interceptor when debug config
 * allows it. Gson converts bodies, and both the Rx and coroutine call adapter factories are
 * registered.
 */
package geocoder.network

import app.network.calladapter.ErrorConvertingCallAdapterFactory
import com.readystatesoftware.chuck.ChuckInterceptor as ChuckDebugInterceptor
import app.network.interceptor.AutomationAuthKeyInterceptor
import okhttp3.logging.HttpLoggingInterceptor as NetworkLoggingInterceptor
import app.network.rx.RxJavaCallAdapterFactory as RxCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.data.network.config.ServerType
import java.util.concurrent.TimeUnit
import geocoder.network.ProfileLinkRequest as RetrofitProvider

class GeocoderApiClient(
    private val loggingInterceptor: NetworkLoggingInterceptor,
    private val chuckInterceptor: ChuckDebugInterceptor,
    private val geocoderHeaderInterceptor: AutomationAuthKeyInterceptor,
    private val debugConfig: DebugConfigStorage,
    private val serverType: ServerType,
    rxJavaCallAdapterFactory: RxCallAdapterFactory,
    coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory,
) : RetrofitProvider {

    /**
     * Built eagerly in the initializer, so createBaseUrl and createHttpClient run once and read
     * only constructor properties, which are already assigned by then. Retrofit consults call
     * adapter factories in the order added, so the Rx factory gets the first chance at each return
     * type.
     */
    private val retrofit: Retrofit =
        Retrofit.Builder()
            .baseUrl(createBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .addCallAdapterFactory(coroutinesCallAdapterFactory)
            .client(createHttpClient())
            .build()

    private fun createHttpClient(): OkHttpClient {
        // Connect, read and write each time out after 60 seconds.
        val builder =
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
            // Network interceptors run in the order added, so logging is outermost and records the
            // request before the header interceptor changes it.
            builder.addNetworkInterceptor(loggingInterceptor)
                .addNetworkInterceptor(geocoderHeaderInterceptor)
            // The flag is read only once, when the client is built, so changing it later does not
            // add or remove Chuck from this client.
            if (debugConfig.isChuckEnabled) {
                builder.addInterceptor(chuckInterceptor)
            }
        return builder.build()
    }

    // The host suffix depends on the selected server environment
    private fun createBaseUrl(): String {
        // The local automation server's own url is used unchanged, with no geocoder host built
        // around it.
        if (serverType == ServerType.LocalAutoType) return serverType.url
        // Production gives "orderapp-geocoder.app.example"; LocalAutoType uses the local server's
        // url above. Any other type inserts serverType.name unchanged after a
        // hyphen.
        val envPart = when(serverType) {
            ServerType.ProdType -> ""
            ServerType.LocalAutoType -> "-dev"
            else -> "-${serverType.name}"
        }
        return "https://orderapp-geocoder$envPart.app.example"
    }

    /**
     * Every call returns the same instance.
     */
    override fun getRetrofit(): Retrofit = retrofit

    companion object
}
