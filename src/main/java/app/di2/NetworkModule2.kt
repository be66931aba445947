/*
 * Assembles the HTTP layer: the Gson instance, the interceptors, two error-converting call adapter
 * factories, and four clients built from overlapping interceptor sets. NetworkClient
 * (RetrofitProvider) gets the widest set, including the header, error, AlriNoInterceptor, mock and
 * order-create interceptors. DataBase adds a device-cookie interceptor to header and error
 * handling, ProfileLinkRequest adds an automation key interceptor, and ViewBase gets only logging,
 * Chuck, debug config and the call adapters. Both call adapter factories wrap the same
 * ErrorConverter binding. Providers are unscoped, so each injection builds new objects, including
 * a new Gson.
 */
package app.di2

import android.content.Context
import app.network.rx.RxJavaCallAdapterFactory as RxErrorConvertingCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.readystatesoftware.chuck.ChuckInterceptor
import app.network.calladapter.ErrorConvertingCallAdapterFactory
import app.network3.NetworkApiProvider
import app.network3.ViewBase
import converter.ErrorConverter
import geocoder.network.GeocoderApiClient
import geocoder.network.ProfileLinkRequest
import app.feature.interactor.LaunchSessionInteractor
import app.network.interceptor.AutomationAuthKeyInterceptor
import app.network.interceptor.DebugMockInterceptor
import app.network.interceptor.DefaultHeadersInterceptor
import app.network.interceptor.DeviceCookieInterceptor
import app.network.interceptor.ErrorResponseInterceptor
import app.network.interceptor.OrderCreateInterceptor
import app.network.interceptor.AlriNoInterceptor
import app.network2.NetworkClient
import app.network2.RetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import app.network4.DataBase
import app.network4.RetrofitClientProvider
import app.resources.StringResources
import ru.welnonix.data.network.call_adapter.error_converter.CallAdapterErrorConverter
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.common.serializer.PaymentMethodDtoSerializer
import ru.welnonix.data.network.common.serializer.SberSbasiboStateSerializer
import ru.welnonix.data.network.common.serializer.TakeOutOptionSerializer
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.interceptor.ErrorInterceptor
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import storage.DeviceStorage
import usecase.GetPreferredPlatformServicesUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.welnonix.di.qualifier.GeneralCallAdapter

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule2 {
    @Provides
    fun provideBkRequestHeaderInterceptor(
        appSettingsInteractor: SessionInteractor,
        launchSessionInteractor: LaunchSessionInteractor,
        serverType: ServerType,
        debugConfigStorage: DebugConfigStorage,
        getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase
    ): DefaultHeadersInterceptor {
        // The interceptor receives the value of isPosHeaderEnabled as read at provision time, not
        // DebugConfigStorage itself, so a later change reaches only interceptors built afterwards.
        return DefaultHeadersInterceptor(appSettingsInteractor, launchSessionInteractor, serverType, debugConfigStorage.isPosHeaderEnabled, getPreferredPlatformServicesUseCase)
    }

    @Provides
    fun provideErrorInterceptor(@ApplicationContext context: Context, gson: Gson): ErrorInterceptor {
        return ErrorInterceptor(context, gson)
    }


    @Provides
    fun providePaymentMethodDtoSerializer(): PaymentMethodDtoSerializer {
        return PaymentMethodDtoSerializer()
    }

    @Provides
    fun provideTakeOutOptionSerializer(): TakeOutOptionSerializer {
        return TakeOutOptionSerializer()
    }

    @Provides
    fun provideSberSbasiboStateSerializer(): SberSbasiboStateSerializer {
        return SberSbasiboStateSerializer()
    }

    @Provides
    fun provideCallAdapterErrorConverter(resourceManager: StringResources): ErrorConverter {
        return CallAdapterErrorConverter(resourceManager)
    }

    @Provides
    fun provideChuckInterceptor(@ApplicationContext context: Context): ChuckInterceptor {
        // showNotification(false) turns off Chuck's notification, and the call returns the
        // interceptor itself, so the result can be returned directly.
        return ChuckInterceptor(context).showNotification(false)
    }

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // The level comes from defaultLogLevel, which always returns NONE, so this interceptor
            // logs nothing in any build.
            level = defaultLogLevel()
        }
    }

    private fun defaultLogLevel(): HttpLoggingInterceptor.Level {
        // This is the single place that sets logging for every client that injects
        // HttpLoggingInterceptor, which covers all four clients below.
        return HttpLoggingInterceptor.Level.NONE
    }

    @Provides
    fun provideErrorLoggingInterceptor(gson: Gson): ErrorResponseInterceptor {
        return ErrorResponseInterceptor(gson)
    }

    @Provides
    fun provideDateTimeTypeAdapter(): DateTimeTypeAdapter {
        return DateTimeTypeAdapter()
    }

    @Provides
    fun provideRxJavaCallAdapterFactory(callAdapterErrorConverter: ErrorConverter): RxErrorConvertingCallAdapterFactory {
        // RxErrorConvertingCallAdapterFactory is an import alias for
        // app.network.rx.RxJavaCallAdapterFactory, not Retrofit's own Rx adapter.
        return RxErrorConvertingCallAdapterFactory(callAdapterErrorConverter)
    }

    @Provides
    @GeneralCallAdapter
    fun provideCoroutinesCallAdapterFactory(callAdapterErrorConverter: ErrorConverter): ErrorConvertingCallAdapterFactory {
        return ErrorConvertingCallAdapterFactory(callAdapterErrorConverter)
    }

    @Provides
    fun createNetworkClient(@ApplicationContext context: Context, httpLoggingInterceptor: HttpLoggingInterceptor, bkRequestHeaderInterceptor: DefaultHeadersInterceptor,
                            chuckInterceptor: ChuckInterceptor, debugConfigStorage: DebugConfigStorage, errorInterceptor: ErrorInterceptor,
                            techWorkInterceptor: AlriNoInterceptor, errorLoggingInterceptor: ErrorResponseInterceptor,
                            mockRequestInterceptor: DebugMockInterceptor, serverType: ServerType, dateTimeTypeAdapter: DateTimeTypeAdapter,
                            orderCreateErrorHandlingInterceptor: OrderCreateInterceptor, rxJavaCallAdapterFactory: RxErrorConvertingCallAdapterFactory,
                            @GeneralCallAdapter coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory): NetworkClient {
        // Arguments are positional and their order differs from this method's parameter list
        // (serverType moves near the end), so any edit must follow RetrofitProvider's constructor
        // order.
        return RetrofitProvider(context, httpLoggingInterceptor, bkRequestHeaderInterceptor, chuckInterceptor, debugConfigStorage, errorInterceptor,
            techWorkInterceptor, errorLoggingInterceptor, mockRequestInterceptor, dateTimeTypeAdapter, orderCreateErrorHandlingInterceptor,
            serverType, rxJavaCallAdapterFactory, coroutinesCallAdapterFactory)
    }

    @Provides
    fun provideDebugNetworkClient(httpLoggingInterceptor: HttpLoggingInterceptor, chuckInterceptor: ChuckInterceptor,
                                  debugConfigStorage: DebugConfigStorage, rxJavaCallAdapterFactory: RxErrorConvertingCallAdapterFactory,
                                  @GeneralCallAdapter coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory): ViewBase {
        return NetworkApiProvider(httpLoggingInterceptor, chuckInterceptor, debugConfigStorage, rxJavaCallAdapterFactory, coroutinesCallAdapterFactory)
    }

    @Provides
    fun provideGeocoderNetworkClient(httpLoggingInterceptor: HttpLoggingInterceptor, chuckInterceptor: ChuckInterceptor, geocoderAutomationHeaderInterceptor: AutomationAuthKeyInterceptor,
                                     debugConfigStorage: DebugConfigStorage, serverType: ServerType, rxJavaCallAdapterFactory: RxErrorConvertingCallAdapterFactory,
                                     @GeneralCallAdapter coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory): ProfileLinkRequest {
        // Apart from RetrofitProvider, this is the only client given ServerType; it also receives
        // the automation key interceptor from the provider below.
        return GeocoderApiClient(httpLoggingInterceptor, chuckInterceptor, geocoderAutomationHeaderInterceptor, debugConfigStorage,
            serverType, rxJavaCallAdapterFactory, coroutinesCallAdapterFactory)
    }

    @Provides
    fun provideGeocoderAutomationHeaderInterceptor(): AutomationAuthKeyInterceptor {
        return AutomationAuthKeyInterceptor()
    }

    @Provides
    fun provideRecommendationNetworkClient(httpLoggingInterceptor: HttpLoggingInterceptor, bkRequestHeaderInterceptor: DefaultHeadersInterceptor,
                                           chuckInterceptor: ChuckInterceptor, debugConfigStorage: DebugConfigStorage, errorInterceptor: ErrorInterceptor,
                                           dateTimeTypeAdapter: DateTimeTypeAdapter, recommendationSystemHeaderInterceptor: DeviceCookieInterceptor,
                                           rxJavaCallAdapterFactory: RxErrorConvertingCallAdapterFactory,
                                           @GeneralCallAdapter coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory): DataBase {
        // This client takes the same DefaultHeadersInterceptor and ErrorInterceptor types as
        // NetworkClient, but gets separate instances since they are unscoped, and adds
        // DeviceCookieInterceptor.
        return RetrofitClientProvider(httpLoggingInterceptor, bkRequestHeaderInterceptor, chuckInterceptor, debugConfigStorage,
            errorInterceptor, dateTimeTypeAdapter, recommendationSystemHeaderInterceptor, rxJavaCallAdapterFactory, coroutinesCallAdapterFactory)
    }

    @Provides
    fun provideGson(dateTimeTypeAdapter: DateTimeTypeAdapter, paymentMethodDtoSerializer: PaymentMethodDtoSerializer,
                    takeOutOptionSerializer: TakeOutOptionSerializer, sberSbasiboStateSerializer: SberSbasiboStateSerializer): Gson {

        // registerTypeAdapter matches only the exact class given: subclasses are not covered, and
        // any type not listed falls back to Gson's reflective handling. The four adapters cover
        // DateTime and three payment and take-out model types.
        return GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter)
            .registerTypeAdapter(PaymentMethodDto::class.java, paymentMethodDtoSerializer)
            .registerTypeAdapter(TakeOutOption::class.java, takeOutOptionSerializer)
            .registerTypeAdapter(SberSbasiboState::class.java, sberSbasiboStateSerializer)
            .create()
    }

    @Provides
    fun provideDeviceStorage(@ApplicationContext context: Context): DeviceStorage {
        return DeviceStorage(context)
    }
}
