/*
 * Builds the trisigma experiments stack from the network client up to two use cases.
 * NetworkRetrofitProvider combines the interceptors, a base URL chosen from ServerType and two
 * call adapter factories. Its retrofit creates TrisigmaApi, on which TrisigmaRemoteDataSource,
 * ExperimentsRepositoryImpl and then the register and request use cases build. The
 * @TrisigmaCallAdapter qualifier ties both factories to one converter binding and keeps them apart
 * from any unqualified bindings of the same types. Nothing is scoped, so each injection rebuilds
 * its part of the chain.
 */
package app.di2

import experiments.ExperimentsRepositoryImpl
import app.features.FeatureRepository
import app.logging2.LoggingTrisigmaErrorReporter
import app.navigation.ActivityProvider
import app.network.api.TrisigmaApi
import converter.ErrorConverter as CallAdapterErrorConverter2
import app.network.calladapter.ErrorConvertingCallAdapterFactory
import app.network.errors.TrisigmaErrorConverter
import app.network.interceptor.DebugMockInterceptor
import app.network.interceptor.TrisigmaErrorInterceptor
import app.network.rx.RxJavaCallAdapterFactory
import app.network5.NetworkRetrofitProvider
import app.resources.StringResources
import com.google.gson.Gson
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.source.TrisigmaRemoteDataSource
import ru.welnonix.domain.interactor.LoggingInteractor
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.use_case.trisigma.LogTrisigmaErrorUseCase
import ru.welnonix.domain.use_case.trisigma.RegisterUserInTrisigmaExperiments
import ru.welnonix.domain.use_case.trisigma.RequestTrisigmaFeatures
import ru.welnonix.domain.use_case.trisigma.impl.RegisterUserInTrisigmaExperimentsUseCase
import ru.welnonix.domain.use_case.trisigma.impl.RequestTrisigmaFeaturesUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.welnonix.di.qualifier.TrisigmaCallAdapter

@Module
@InstallIn(SingletonComponent::class)
class TrisigmaModule {

    /**
     * Base URLs for the splitter client; provideTrisigmaNetworkClient picks one according to
     * ServerType.
     */
    companion object {
        private const val testBaseUrl = "https://ab-splitter-test.example"
        private const val productionBaseUrl = "https://ab-splitter.example"
    }

    /**
     * Both use cases take a FeatureRepository and the SessionInteractor from AppModule; because no
     * binding here is scoped, each injection builds its own repository chain.
     */
    @Provides
    fun provideRegisterUserInTrisigmaExperimentsUseCase(
        repository: FeatureRepository,
        appSettingsInteractor: SessionInteractor
    ): RegisterUserInTrisigmaExperiments {
        return RegisterUserInTrisigmaExperimentsUseCase(
            repository,
            appSettingsInteractor
        )
    }

    /**
     * AppModule passes RequestTrisigmaFeatures to AppSessionObserver; this use case also gets the
     * ActivityProvider that AppModule binds to CurrentActivityProvider.
     */
    @Provides
    fun provideRequestTrisigmaFeaturesUseCase(
        trisigmaRepository: FeatureRepository,
        appSettingsInteractor: SessionInteractor,
        activityProvider: ActivityProvider
    ): RequestTrisigmaFeatures {
        return RequestTrisigmaFeaturesUseCase(trisigmaRepository, appSettingsInteractor, activityProvider)
    }

    /**
     * Retrofit's create returns a generated implementation of the TrisigmaApi interface; since the
     * client provider is unscoped, each request for the API first builds a new
     * NetworkRetrofitProvider.
     */
    @Provides
    fun provideTrisigmaApi(
        trisigmaNetworkClient: NetworkRetrofitProvider
    ): TrisigmaApi {
        return trisigmaNetworkClient.retrofit.create(TrisigmaApi::class.java)
    }

    @Provides
    fun provideTrisigmaRepository(
        trisigmaRemoteDataSource: TrisigmaRemoteDataSource
    ): FeatureRepository {
        return ExperimentsRepositoryImpl(trisigmaRemoteDataSource)
    }

    @Provides
    fun provideTrisigmaRemoteDataSource(
        trisigmaApi: TrisigmaApi,
        serverType: ServerType
    ): TrisigmaRemoteDataSource {
        // The constructor takes serverType first, the reverse of the parameter order.
        return TrisigmaRemoteDataSource(serverType, trisigmaApi)
    }

    @Provides
    fun provideTrisigmaNetworkClient(
        serverType: ServerType,
        httpLoggingInterceptor: okhttp3.logging.HttpLoggingInterceptor,
        chuckInterceptor: com.readystatesoftware.chuck.ChuckInterceptor,
        trisigmaErrorLoggingInterceptor: TrisigmaErrorInterceptor,
        debugConfigStorage: DebugConfigStorage,
        mockRequestInterceptor: DebugMockInterceptor,
        @TrisigmaCallAdapter rxJavaCallAdapterFactory: RxJavaCallAdapterFactory,
        @TrisigmaCallAdapter coroutinesCallAdapterFactory: ErrorConvertingCallAdapterFactory
    ): NetworkRetrofitProvider {
        // Arguments follow NetworkRetrofitProvider's positions, not the parameter order: chuck,
        // debug config, mock, HTTP logging, error interceptor, base URL, then the two factories.
        // ServerType.ProdType selects the production constant, and every other ServerType value
        // gets the test constant.
        return NetworkRetrofitProvider(
            chuckInterceptor,
            debugConfigStorage,
            mockRequestInterceptor,
            httpLoggingInterceptor,
            trisigmaErrorLoggingInterceptor,
            // Only the production server talks to the production splitter host
            if (serverType == ServerType.ProdType) productionBaseUrl else testBaseUrl,
            rxJavaCallAdapterFactory,
            coroutinesCallAdapterFactory
        )
    }

    /**
     * The interceptor gets Gson and the error-logging use case supplied at the end of this module.
     */
    @Provides
    fun provideTrisigmaErrorLoggingInterceptor(
        gson: Gson,
        logTrisigmaErrorUseCase: LogTrisigmaErrorUseCase
    ): TrisigmaErrorInterceptor {
        return TrisigmaErrorInterceptor(gson, logTrisigmaErrorUseCase)
    }

    /**
     * The qualifier on both the return type and the parameter makes this factory consume the
     * trisigma converter; dropping either annotation would make Dagger look for, or publish, the
     * unqualified key instead.
     */
    @Provides
    @TrisigmaCallAdapter
    fun provideRxJavaCallAdapterFactory(
        @TrisigmaCallAdapter callAdapterErrorConverter: CallAdapterErrorConverter2
    ): RxJavaCallAdapterFactory {
        return RxJavaCallAdapterFactory(callAdapterErrorConverter)
    }

    /**
     * One converter binding serves both call adapter factories, each receiving its own instance
     * because the binding is unscoped; it draws on StringResources, which AppModule binds to
     * AndroidResourceProvider.
     */
    @Provides
    @TrisigmaCallAdapter
    fun provideCallAdapterErrorConverter(
        resourceManager: StringResources
    ): CallAdapterErrorConverter2 {
        return TrisigmaErrorConverter(resourceManager)
    }

    @Provides
    @TrisigmaCallAdapter
    fun provideCoroutinesCallAdapterFactory(
        @TrisigmaCallAdapter callAdapterErrorConverter: CallAdapterErrorConverter2
    ): ErrorConvertingCallAdapterFactory {
        return ErrorConvertingCallAdapterFactory(callAdapterErrorConverter)
    }

    /**
     * Adapts LoggingInteractor to LogTrisigmaErrorUseCase through LoggingTrisigmaErrorReporter.
     */
    @Provides
    fun provideTrisigmaLoggingUseCase(
        loggingInteractor: LoggingInteractor
    ): LogTrisigmaErrorUseCase {
        return LoggingTrisigmaErrorReporter(loggingInteractor)
    }
}
