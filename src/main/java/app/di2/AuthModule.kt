/*
 * Registers the authentication layer with the app-wide Hilt singleton component. Two chains are
 * built here. An AuthApi created from the shared NetworkClient feeds AuthSource, and a private
 * SharedPreferences file feeds AuthMethodLocalDataSource, which AuthMethodProvider wraps as
 * GetAuthMethodUseCase. The remaining providers take classes Dagger can already build and hand
 * them out under the interface types callers request. No provider is scoped, so each injection
 * gets a newly built object from these methods.
 */
package app.di2

import android.content.Context
import usecase.AuthForKioskByQrCodeUseCase
import usecase.AuthHash
import usecase.AuthSessionUseCase
import usecase.AuthToken
import usecase.GetAuthMethodUseCase
import usecase.LoadUserDataUseCase
import usecase.OtpConfirmationUseCase
import usecase.YandexIdLoginUseCase
import app.auth.data.AuthMethodProvider
import app.auth.data.AuthSessionProvider
import app.auth.data.AuthTokenSaver
import app.auth.data.OtpCodeRequestAdapter
import app.auth.data.OtpConfirmationInteractor
import app.auth.data.UserProfileLoader
import app.auth.data.YandexIdLoginInteractor
import app.network.api.AuthApi
import app.network2.NetworkClient
import repository.AuthRepository
import ru.welnonix.data.network.source.AuthSource
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource
import ru.welnonix.data.repository.repository_impl.AuthRepositoryImpl
import ru.welnonix.domain.use_case.auth.impl.RetryableAuthHashUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class AuthModule {

    /**
     * Dagger matches bindings by return type only, so the method names in this module have no
     * effect on which instance is injected.
     */
    @Provides
    fun provideAuthMethodRepository(
        authMethodLocalDataSource: AuthMethodLocalDataSource,
    ): GetAuthMethodUseCase {
        return AuthMethodProvider(authMethodLocalDataSource)
    }

    @Provides
    fun provideAuthApi(bkNetworkClient: NetworkClient): AuthApi =
        bkNetworkClient.retrofit.create(
            AuthApi::class.java
        )

    /**
     * Pass-through binding: Dagger builds the parameter from its own binding, and this method only
     * exposes it under the interface type.
     */
    @Provides
    fun bindAuthMethodUseCase(impl: AuthTokenSaver): AuthForKioskByQrCodeUseCase {
        return impl
    }

    @Provides
    fun provideAuthRemoteDataSource(authApi: AuthApi): AuthSource =
        AuthSource(authApi = authApi)

    @Provides
    fun bindAuthSessionRepository(impl: AuthRepositoryImpl): AuthRepository {
        return impl
    }

    @Provides
    fun bindAuthTokenUseCase(impl: YandexIdLoginInteractor): YandexIdLoginUseCase {
        return impl
    }

    @Provides
    fun bindAuthLoginUseCase(impl: OtpConfirmationInteractor): OtpConfirmationUseCase {
        return impl
    }

    @Provides
    fun bindAuthLogoutUseCase(impl: AuthSessionProvider): AuthSessionUseCase {
        return impl
    }

    @Provides
    fun bindAuthRefreshUseCase(impl: UserProfileLoader): LoadUserDataUseCase {
        return impl
    }

    @Provides
    fun bindRetryableAuthHashUseCase(impl: RetryableAuthHashUseCase): AuthHash {
        return impl
    }

    @Provides
    fun bindAuthHashUseCase(impl: OtpCodeRequestAdapter): AuthToken {
        return impl
    }

    @Provides
    fun provideAuthMethodLocalDataSource(@ApplicationContext context: Context): AuthMethodLocalDataSource {
        // Android returns one SharedPreferences object per name within a process, so every
        // AuthMethodLocalDataSource built here works on the same file. Changing the name string
        // points to a new, empty file.
        val saveLogin = context.getSharedPreferences(
            "bk_AUTH_METHOD_SOURCE",
            Context.MODE_PRIVATE
        )
        return AuthMethodLocalDataSource(saveLogin)
    }

}
