/*
 * Wires the auth feature's Dagger bindings. It maps AuthFeature to AuthFeatureImpl and exposes a
 * single events manager under its observer and emitter interfaces. It also builds one
 * YandexAuthSdk per component from the application context.
 */
package com.yandex.pay.feature.auth.impl.internal.di

import android.content.Context
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.impl.internal.AuthFeatureImpl
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsEmitter
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsManagerImpl
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsObserver
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal interface AuthFeatureModule {

    @[Binds AuthFeatureScope]
    fun bindAuthFeature(
        impl: AuthFeatureImpl
    ): AuthFeature

    /**
     * The observer and the emitter bound below resolve to the same scoped
     * InternalAuthEventsManagerImpl. An event emitted through one therefore reaches collectors of
     * the other.
     */
    @[Binds AuthFeatureScope]
    fun bindInternalAuthEventsObserver(
        impl: InternalAuthEventsManagerImpl
    ): InternalAuthEventsObserver

    @[Binds AuthFeatureScope]
    fun bindInternalAuthEventsEmitter(
        impl: InternalAuthEventsManagerImpl
    ): InternalAuthEventsEmitter

    companion object {

        /**
         * Using the application context rather than an activity keeps the component-lived SDK from
         * holding a screen.
         */
        @[Provides AuthFeatureScope]
        fun provideAuthSdk(
            @ApplicationContext context: Context
        ): YandexAuthSdk {
            return YandexAuthSdk.create(YandexAuthOptions(context))
        }
    }
}
