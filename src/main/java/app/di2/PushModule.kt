/*
 * Assembles push registration and token refresh. PushTokenApi feeds PushTokenRemoteDataSource,
 * which joins MarketingPrefs and GetAuthTokenUseCase in PushRepositoryImpl. That repository backs
 * MindboxRegistrationInteractorImpl, exposed as PushInteractor, which then goes into
 * MindboxPushInitializer together with the Mindbox push service and the user, auth and platform
 * use cases. Separately, the force-refresh use case is bound as CompletableInvoker and injected
 * into the regular refresh use case, and both take the same PushManager type.
 */
package app.di2

import android.content.Context
import app.analytics.MindboxRegistrationInteractorImpl
import app.feature.interactor.AdvertisingIdInteractor
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.PushInteractor
import app.network.api.PushTokenApi
import app.network2.NetworkClient
import app.rx.actions.CompletableInvoker
import app.rx.actions.CompletableTask
import usecase.GetPreferredPlatformServicesUseCase
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import app.profile.GetUserCdpUseCase
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService
import notification.MindboxPushInitializer
import notification.PushManager
import ru.welnonix.data.network.source.PushTokenRemoteDataSource
import ru.welnonix.data.prefs.source.MarketingPrefs
import ru.welnonix.data.repository.repository_impl.PushRepositoryImpl
import repository.PushRepository
import app.token.ForceRefreshTokenUseCaseImpl
import app.token.RefreshTokenUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class PushModule {

    @Provides
    fun provideForceRefreshTokenUseCase(
        tokenRefresher: PushManager,
    ): CompletableInvoker {
        // Bound as CompletableInvoker. provideRefreshTokenUseCase below depends on this binding,
        // so changing its return type breaks that provider too.
        return ForceRefreshTokenUseCaseImpl(
            pushManager = tokenRefresher
        )
    }

    @Provides
    fun providePushApi(
        bkNetworkClient: NetworkClient,
    ): PushTokenApi {
        return bkNetworkClient
            .apiFactory()
            .create(PushTokenApi::class.java)
    }

    @Provides
    fun providePushManager(
        @ApplicationContext context: Context,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        pushInteractor: PushInteractor,
        pushService: MindboxPushService,
        getUserCdpUseCase: GetUserCdpUseCase,
        gmsAdvertisingIdInteractor: AdvertisingIdInteractor,
        getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
    ): MindboxPushInitializer {
        // Despite the method name, this builds MindboxPushInitializer. The PushManager that the
        // token providers inject is a different type.
        return MindboxPushInitializer(
            context = context,
            isUserAuthorizedUseCase = isUserAuthorizedUseCase,
            pushInteractor = pushInteractor,
            pushService = pushService,
            getUserCdpUseCase = getUserCdpUseCase,
            gmsAdvertisingIdInteractor = gmsAdvertisingIdInteractor,
            getPreferredPlatformServicesUseCase = getPreferredPlatformServicesUseCase,
        )
    }

    @Provides
    fun providePushInteractor(
        authSessionInteractor: AuthSessionInteractor, pushRepository: PushRepository
    ): PushInteractor {
        return MindboxRegistrationInteractorImpl(
            repository = pushRepository,
            authSessionInteractor = authSessionInteractor
        )
    }

    @Provides
    fun providePushPrefsDataSource(@ApplicationContext context: Context): MarketingPrefs {
        // Unscoped, yet every MarketingPrefs built here reads and writes the same file, because
        // Android returns one SharedPreferences instance per name within a process. Changing the
        // name loses access to previously stored entries.
        val prefs = context.getSharedPreferences("bk_PUSH_IDS", Context.MODE_PRIVATE)
        return MarketingPrefs(prefs = prefs)
    }

    @Provides
    fun providePushRemoteDataSource(
        pushApi: PushTokenApi
    ): PushTokenRemoteDataSource {
        return PushTokenRemoteDataSource(pushApi = pushApi)
    }

    @Provides
    fun providePushRepository(
        pushRemoteDataSource: PushTokenRemoteDataSource,
        pushDataSource: MarketingPrefs,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): PushRepository {
        // The local data source is MarketingPrefs, and the remote one wraps PushTokenApi.
        return PushRepositoryImpl(
            pushLocalDataSource = pushDataSource,
            pushRemoteDataSource = pushRemoteDataSource,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }

    @Provides
    fun provideRefreshTokenUseCase(
        tokenRefresher: PushManager,
        forceRefreshTokenUseCase: CompletableInvoker
    ): CompletableTask {
        return RefreshTokenUseCaseImpl(
            pushManager = tokenRefresher,
            forceRefreshTokenUseCase = forceRefreshTokenUseCase
        )
    }
}
