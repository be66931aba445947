/*
 * Builds the server-sent events stack. NotifierSseClient, configured with ServerType and the
 * default headers interceptor, feeds SseRemoteDataSource, which SseEventRepository wraps together
 * with an error-log source. The repository is the only singleton here, so the connect, disconnect,
 * observe and log use cases all act on one shared repository, even though each use case is rebuilt
 * per injection. SseTracker is assembled from all of them plus auth state and network status.
 */
package app.di2

import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import auth.ObserveUserAuthStateUseCase
import network.AppNetworkManager as NetworkManager
import app.network.interceptor.DefaultHeadersInterceptor
import app.notifier.NotifierSseClient
import repository.OrderRequest
import ru.welnonix.domain.model.sse.SseEvent
import app.obrivik.CompletableProviderA
import app.obrivik.CompletableProviderB
import app.obrivik.CompletableStringFactory
import app.obrivik.ObservableProvider
import app.sse.SseRemoteDataSource
import app.sse.connection.ConnectSseUseCaseImpl
import app.sse.connection.DisconnectSseUseCaseImpl
import app.sse.connection.LogSseEventsToServerUseCaseImpl
import app.sse.connection.ObserveSseEventsUseCaseImpl
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.source.ErrorLogRemoteDataSource
import ru.welnonix.data.repository.repository_impl.SseEventRepository
import sse.SseTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SseModule {

    @Provides
    fun provideSseClient(
        serverType: ServerType,
        bkRequestHeaderInterceptor: DefaultHeadersInterceptor
    ): NotifierSseClient {
        // Receives the same ServerType binding as SseEventRepository below; changing the targeted
        // server means changing that one binding.
        return NotifierSseClient(
            serverType = serverType,
            bkRequestHeaderInterceptor = bkRequestHeaderInterceptor
        )
    }

    @Provides
    fun provideSseRemoteDataSource(
        sseClient: NotifierSseClient
    ): SseRemoteDataSource {
        return SseRemoteDataSource(
            sseNetworkClient = sseClient
        )
    }

    /**
     * Without this scope, the connect and disconnect use cases would each receive a separate
     * SseEventRepository.
     */
    @Provides
    @Singleton
    fun provideSseRepository(
        serverType: ServerType,
        remoteDataSource: SseRemoteDataSource,
        loggingDataSource: ErrorLogRemoteDataSource,
    ): OrderRequest {
        return SseEventRepository(
            serverType = serverType,
            remoteDataSource = remoteDataSource,
            loggingDataSource = loggingDataSource
        )
    }

    @Provides
    fun provideConnectSseUseCase(
        repository: OrderRequest,
        observeSseEventsUseCase: ObservableProvider<SseEvent>,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        logSseEventsToServerUseCase: CompletableStringFactory
    ): CompletableProviderA {
        // ObservableProvider<SseEvent> is unscoped, so this use case receives its own
        // ObserveSseEventsUseCaseImpl, distinct from the ones given to the disconnect use case and
        // SseTracker, though all of them wrap the shared repository.
        return ConnectSseUseCaseImpl(
            repository = repository,
            observeSseEventsUseCase = observeSseEventsUseCase,
            getAuthTokenUseCase = getAuthTokenUseCase,
            logSseEventsToServerUseCase = logSseEventsToServerUseCase
        )
    }

    @Provides
    fun provideDisconnectSseUseCase(
        sseRepository: OrderRequest,
        observeSseEventsUseCase: ObservableProvider<SseEvent>,
        logSseEventsToServerUseCase: CompletableStringFactory
    ): CompletableProviderB {
        // The constructor parameter repository receives the sseRepository argument, which is the
        // same singleton the connect use case holds.
        return DisconnectSseUseCaseImpl(
            repository = sseRepository,
            observeSseEventsUseCase = observeSseEventsUseCase,
            logSseEventsToServerUseCase = logSseEventsToServerUseCase
        )
    }

    @Provides
    fun provideLogSseEventsUseCase(
        repository: OrderRequest,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): CompletableStringFactory {
        // Connect and disconnect each get their own instance of this logger, and both point at the
        // shared repository.
        return LogSseEventsToServerUseCaseImpl(
            sseRepository = repository,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }

    @Provides
    fun provideObserveSseEventsUseCase(
        repository: OrderRequest
    ): ObservableProvider<SseEvent> {
        return ObserveSseEventsUseCaseImpl(
            repository = repository
        )
    }


    @Provides
    fun provideSseConnectionManager(
        connectSseUseCase: CompletableProviderA,
        disconnectSseUseCase: CompletableProviderB,
        observeSseEventsUseCase: ObservableProvider<SseEvent>,
        logSseEventsToServerUseCase: CompletableStringFactory,
        observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        networkManager: NetworkManager
    ): SseTracker {
        // The named argument diconnectSseUseCase must match the SseTracker constructor's parameter
        // spelling exactly, or the call does not compile.
        return SseTracker(
            connectSseUseCase = connectSseUseCase,
            diconnectSseUseCase = disconnectSseUseCase,
            observeSseEventsUseCase = observeSseEventsUseCase,
            logSseEventsToServerUseCase = logSseEventsToServerUseCase,
            observeUserAuthStateUseCase = observeUserAuthStateUseCase,
            isUserAuthorizedUseCase = isUserAuthorizedUseCase,
            networkManager = networkManager
        )
    }
}
