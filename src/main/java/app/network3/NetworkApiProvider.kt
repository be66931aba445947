/*
 * Builds a single Retrofit instance when the class is constructed and returns that instance from
 * provideService on every call. The OkHttp client always carries the logging interceptor, and adds
 * the Chuck interceptor only if the debug config enables it. Requests go through the two given
 * call adapter factories and a Gson converter.
 */
package app.network3

import app.network.calladapter.ErrorConvertingCallAdapterFactory
import com.readystatesoftware.chuck.ChuckInterceptor as ChuckDebugInterceptor
import okhttp3.logging.HttpLoggingInterceptor as NetworkLoggingInterceptor
import app.network.rx.RxJavaCallAdapterFactory as RxCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.data.network.config.DebugConfigStorage

/** Класс для формирования экземпляра Retrofit*/
internal class NetworkApiProvider(
    private val loggingInterceptor: NetworkLoggingInterceptor,
    private val chuckInterceptor: ChuckDebugInterceptor,
    private val debugConfigStorage: DebugConfigStorage,
    rxJavaCallAdapterFactory: RxCallAdapterFactory,
    coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory,
) : ViewBase {

    /**
     * This initializer calls createHttpClient, which reads constructor properties that are already
     * assigned at this point. Retrofit asks call adapter factories in the order they were added,
     * so the Rx factory is tried first.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .client(createHttpClient())
        .baseUrl("https://api.mindbox.ru")
        .addCallAdapterFactory(rxJavaCallAdapterFactory)
        .addCallAdapterFactory(coroutinesCallAdapterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addNetworkInterceptor(loggingInterceptor)

        // The flag is read once, while the instance is built, so changing it later has no effect
        // on this client.
        if (debugConfigStorage.isChuckEnabled) {
            builder.addInterceptor(chuckInterceptor)
        }

        return builder.build()
    }

    /**
     * The same instance is returned each time, so all services share one client and configuration.
     */
    override fun provideService(): Retrofit {
        return retrofit
    }

    companion object
}
