/*
 * Builds the PingService Retrofit proxy with a fixed base URL and two call adapter factories,
 * adding the RxJava one before the error-converting one.
 */
package app.di2

import app.network.rx.RxJavaCallAdapterFactory
import app.network.calladapter.ErrorConvertingCallAdapterFactory
import app.network.ping.PingService
import retrofit2.Retrofit
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.welnonix.di.qualifier.GeneralCallAdapter

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {

    /**
     * Retrofit tries call adapter factories in the order they were added, so the RxJava factory
     * gets the first chance at each method's return type. Retrofit's build throws if no base URL
     * is set.
     */
    @Provides
    fun provideApiService(
        rxJavaCallAdapterFactory: RxJavaCallAdapterFactory,
        @GeneralCallAdapter coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory,
    ): PingService {
        return Retrofit
            .Builder()
            .baseUrl("https://google.com")
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .addCallAdapterFactory(coroutinesCallAdapterFactory)
            .build()
            .create(PingService::class.java)
    }

}
