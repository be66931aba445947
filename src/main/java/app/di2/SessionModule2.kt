/*
 * Wires authentication and session state into Hilt, with a scoped SessionManager as the single
 * AuthSessionInteractor at the centre. The token, auth-state and single-state use cases are thin
 * wrappers around that interactor, and the single-state one goes through
 * ObserveUserAuthStateUseCase. Auth data flows from private SharedPreferences through
 * AuthSessionLocalDataSource and AuthTokenRepositoryImpl2 into SessionManager. Launch-session data
 * flows from its own preferences file through SessionsRepository into
 * SessionNotificationInteractorImpl, and a PopupTracker backs both the per-session event tracker
 * and its observer.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.analytics.PopupTracker
import app.analytics.SessionManager
import app.analytics.SessionNotificationInteractorImpl
import app.auth.session.AuthStateProvider
import app.auth.session.AuthStateSingleProvider
import app.auth.session.AuthTokenProvider
import app.delivery.impl.PerSessionEventChecker
import app.delivery.impl.PerSessionEventStateChecker
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.LaunchSessionInteractor
import dagger.Module
import dagger.Provides
import preferences.PreferencesMigrator
import ru.welnonix.data.EncryptManager
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource
import ru.welnonix.data.prefs.source.AuthSessionLocalDataSource
import ru.welnonix.data.prefs.source.SessionPrefs
import ru.welnonix.data.repository.repository_impl.AuthTokenRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.SessionsRepository
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import auth.ObserveUserAuthStateUseCase
import repository.AppPrefsForCurrentUserRepository
import repository.AuthSessionRepository
import repository.LaunchSessionRepository
import repository.LoyaltyBonusRepository
import repository.OrdersRepository
import repository.UserProfileRepository2
import usecase.EventPerSessionObserver
import usecase.EventPerSessionTracker
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class SessionModule2 {

    @Provides
    fun provideAuthSessionDataSource(
        @ApplicationContext context: Context
    ): AuthSessionLocalDataSource {

        // Android returns the same SharedPreferences object for a given name within a process, so
        // repeated calls to this unscoped provider still share one backing store. Renaming the
        // string would point the data source at a different, empty file.
        val authPref =
            context.getSharedPreferences("bk_AUTH_SESSION", Context.MODE_PRIVATE)

        // This older user store is handed over only as oldPrefsForMigration, alongside the current
        // auth store.
        val userPref =
            context.getSharedPreferences("bk_USER", Context.MODE_PRIVATE)

        return AuthSessionLocalDataSource(
            preferences = authPref,
            oldPrefsForMigration = userPref
        )
    }

    /**
     * Wraps the singleton AuthSessionInteractor, so code that depends on GetAuthTokenUseCase sees
     * the same session as every other consumer here.
     */
    @Provides
    fun provideAuthSessionObserver(
        authSessionInteractor: AuthSessionInteractor
    ): GetAuthTokenUseCase =
        AuthTokenProvider(
            authSessionInteractor = authSessionInteractor
        )

    /**
     * Built on ObserveUserAuthStateUseCase rather than on the interactor directly. It therefore
     * depends on provideObserveUserAuthStateUseCase below and, through it, on the same singleton
     * SessionManager.
     */
    @Provides
    fun provideUserAuthStateObserver(
        observeUserAuthStateUseCase: ObserveUserAuthStateUseCase
    ): IsUserAuthorizedUseCase =
        AuthStateSingleProvider(
            observeUserAuthStateUseCase = observeUserAuthStateUseCase
        )

    @Provides
    fun provideLaunchSessionDataSource(
        @ApplicationContext context: Context
    ): SessionPrefs {
        // Launch-session data uses its own preference file, kept apart from the two auth files
        // opened above.
        val preferences: SharedPreferences =
            context.getSharedPreferences("bk_LAUNCH_SESSION", Context.MODE_PRIVATE)

        return SessionPrefs(
            preferences = preferences
        )
    }

    /**
     * Final link of the chain SessionPrefs → SessionsRepository → this interactor. All three are
     * unscoped, so each injection builds a new chain over the shared preference file.
     */
    @Provides
    fun provideLaunchSessionInteractor(
        launchSessionRepository: LaunchSessionRepository
    ): LaunchSessionInteractor =
        SessionNotificationInteractorImpl(
            repository = launchSessionRepository
        )

    @Provides
    fun provideLaunchSessionRepository(
        launchSessionLocalDataSource: SessionPrefs
    ): LaunchSessionRepository =
        SessionsRepository(
            dataSource = launchSessionLocalDataSource
        )

    @Provides
    fun provideObserveUserAuthStateUseCase(
        authSessionInteractor: AuthSessionInteractor
    ): ObserveUserAuthStateUseCase =
        AuthStateProvider(
            authSessionInteractor = authSessionInteractor
        )

    @Provides
    @Singleton
    fun provideAuthSessionInteractor(
        iUserProfileRepository: UserProfileRepository2,
        appPrefsForCurrentUserRepository: AppPrefsForCurrentUserRepository,
        loyaltyRepository: LoyaltyBonusRepository,
        encryptManager: EncryptManager,
        iOrdersRepository: OrdersRepository,
        sessionRepository: AuthSessionRepository,
        userSettingsInteractor: UserSettingsInteractor,
        userAddressLocalDataSource: UserAddressLocalDataSource,
        appSettingsInteractor: SessionInteractor,
        prefsUtils: PreferencesMigrator,
        authMethodLocalDataSource: AuthMethodLocalDataSource
    ): AuthSessionInteractor =
        SessionManager(
            userDataPrefsRepository = iUserProfileRepository,
            appPrefsForCurrentUserRepository = appPrefsForCurrentUserRepository,
            loyaltyRepository = loyaltyRepository,
            encryptManager = encryptManager,
            ordersRepository = iOrdersRepository,
            authSessionRepository = sessionRepository,
            prefsInteractor = userSettingsInteractor,
            userAddressLocalDataSource = userAddressLocalDataSource,
            appSettingsInteractor = appSettingsInteractor,
            prefsUtils = prefsUtils,
            authMethodLocalDataSource = authMethodLocalDataSource
        )

    /**
     * Supplies the repository that SessionManager receives as authSessionRepository. It reads
     * through the data source built in provideAuthSessionDataSource.
     */
    @Provides
    fun provideAuthSessionRepository(
        authSessionLocalDataSource: AuthSessionLocalDataSource
    ): AuthSessionRepository =
        AuthTokenRepositoryImpl2(
            localDataSource = authSessionLocalDataSource
        )

    /**
     * Binds EventPerSessionTracker to PerSessionEventChecker. The matching observer is provided
     * next from the same PopupTracker type, so recording and observing per-session events are
     * split across two bindings.
     */
    @Provides
    fun provideEventPerSessionTracker(
        eventPerSessionInteractor: PopupTracker
    ): EventPerSessionTracker =
        PerSessionEventChecker(
            eventPerSessionInteractor = eventPerSessionInteractor
        )

    @Provides
    fun provideEventPerSessionObserver(
        eventPerSessionInteractor: PopupTracker
    ): EventPerSessionObserver =
        PerSessionEventStateChecker(
            eventPerSessionInteractor = eventPerSessionInteractor
        )
}
