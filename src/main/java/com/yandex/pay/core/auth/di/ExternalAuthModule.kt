/*
 * Dagger module that binds the external auth implementations to their interfaces, so anything
 * injecting IAuthFacade receives ExternalAuthFacadeImpl and anything injecting
 * IAuthTokenRepository receives ExternalAuthTokenRepository.
 */
package com.yandex.pay.core.auth.di

import com.yandex.pay.core.auth.repository.ExternalAuthFacadeImpl
import com.yandex.pay.core.auth.repository.ExternalAuthTokenRepository
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.auth.repository.IAuthTokenRepository
import dagger.Module
import dagger.Provides

@Module
internal class ExternalAuthModule {

    @Provides
    @JvmName("providesIAuthFacade\$core_auth_release")
    internal fun providesIAuthFacade(
        impl: ExternalAuthFacadeImpl
    ): IAuthFacade = impl

    @Provides
    @JvmName("providesIAuthTokenRepository\$core_auth_release")
    internal fun providesIAuthTokenRepository(
        impl: ExternalAuthTokenRepository
    ): IAuthTokenRepository = impl
}
