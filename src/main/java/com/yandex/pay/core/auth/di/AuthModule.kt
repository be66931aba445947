/*
 * Dagger module that binds the auth facade and token repository interfaces to their
 * implementations; each provider returns the injected instance unchanged. The JvmName values spell
 * out the suffixed JVM names that Kotlin gives internal functions.
 */
package com.yandex.pay.core.auth.di

import com.yandex.pay.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.core.auth.repository.AuthTokenRepositoryImpl
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.auth.repository.IAuthTokenRepository

import dagger.Module
import dagger.Provides

@Module
internal class AuthModule {

    @Provides
    @JvmName("providesIAuthFacade\$core_auth_release")
    internal fun providesIAuthFacade(impl: AuthFacadeImpl): IAuthFacade {
        return impl
    }

    @Provides
    @JvmName("providesIAuthTokenRepository\$core_auth_release")
    internal fun providesIAuthTokenRepository(impl: AuthTokenRepositoryImpl): IAuthTokenRepository {
        return impl
    }
}
