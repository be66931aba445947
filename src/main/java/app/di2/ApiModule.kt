/*
 * Supplies the client error-logging chain to the singleton Hilt component: a Retrofit service for
 * error logs, the remote data source that wraps it, and the two error-message use cases. None of
 * these providers is scoped, so each injection point gets its own new instance.
 */
package app.di2

import app.network.api.ClientErrorLogApi
import app.message.ConvertThrowableToErrorMessageUseCase
import app.message.LogErrorMessageUseCase
import messageimpl.ConvertThrowableToErrorMessageUseCaseImpl
import messageimpl.LogErrorMessageUseCaseImpl
import app.network2.NetworkClient
import ru.welnonix.common.error.handler.ExceptionMessageMapper
import ru.welnonix.data.network.source.ErrorLogRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {
    @Provides
    fun provideErrorMessageConverter(
        errorMessageConverter: ExceptionMessageMapper
    ): ConvertThrowableToErrorMessageUseCase {
        return ConvertThrowableToErrorMessageUseCaseImpl(errorMessageConverter)
    }

    @Provides
    fun provideEmptyStateHandler(): LogErrorMessageUseCase {
        return LogErrorMessageUseCaseImpl()
    }

    @Provides
    fun provideApiService(bkNetworkClient: NetworkClient): ClientErrorLogApi {
        // The service is created from the retrofit of whatever NetworkClient is bound, which
        // NetworkModule2 builds as RetrofitProvider, so it shares that client's interceptors and
        // base settings.
        return bkNetworkClient.retrofit.create(ClientErrorLogApi::class.java)
    }

    @Provides
    fun provideRemoteDataSource(api: ClientErrorLogApi): ErrorLogRemoteDataSource {
        return ErrorLogRemoteDataSource(api)
    }
}
