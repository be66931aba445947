/*
 * Provides per-session bindings: interfaces mapped to implementations for validation, events,
 * lifecycle, metrics and redirection, plus values derived from BaseConfig and the optional
 * internal dependencies. The config's environment flows into the service token, the SessionConfig
 * and the SharedPreferences file name, and the chosen session id feeds SessionConfig. Creation of
 * the OkHttp client and the service token is delegated to the same-named functions of
 * com.yandex.pay.di.modules.SessionModule.
 */
package com.yandex.pay.di.session

import android.content.Context
import android.content.SharedPreferences

import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.MerchantId
import com.yandex.pay.RedirectionConfigImpl
import com.yandex.pay.SessionConfig
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.base.data.contracts.session.SessionLifecycleObserver
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor
import com.yandex.pay.core.network.interceptor.VersionInterceptor
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.session.FormIdGenerator
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.data.network.common.interceptors.ServiceTokenInterceptor
import com.yandex.pay.data.redirection.RedirectionConfig
import com.yandex.pay.data.metrica.MetricaImpl
import com.yandex.pay.domain.usecases.PaymentDataValidator
import com.yandex.pay.domain.usecases.PaymentDataValidatorImpl
import com.yandex.pay.domain.usecases.session.SessionEventsHandlerImpl
import com.yandex.pay.session.SessionIdGenerator

import dagger.Binds
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
internal interface SessionModule {

    @Binds
    @SessionScope
    fun bindPaymentDataValidator(impl: PaymentDataValidatorImpl): PaymentDataValidator

    /**
     * Unscoped here, so whether instances are shared depends on the implementation's own scope.
     */
    @Binds
    fun bindSessionEventsHandler(impl: SessionEventsHandlerImpl): ISessionEventsHandler

    @Binds
    fun bindSessionLifecycleObserver(impl: SessionLifecycleObserver): ISessionLifecycleObserver

    @Binds
    @SessionScope
    fun metrica(impl: MetricaImpl): Metrica

    @Binds
    @SessionScope
    fun bindRedirectionConfig(impl: RedirectionConfigImpl): RedirectionConfig

    companion object {
        /**
         * Session-scoped, so every request within a session shares one client that carries the
         * session id, version and service token interceptors.
         */
        @Provides
        @SessionScope
        fun provideOkHttpClient(
            sessionIdInterceptor: SessionIdInterceptor,
            versionInterceptor: VersionInterceptor,
            serviceTokenInterceptor: ServiceTokenInterceptor,
        ): OkHttpClient = com.yandex.pay.di.modules.SessionModule.provideOkHttpClient(
            sessionIdInterceptor,
            versionInterceptor,
            serviceTokenInterceptor
        )

        @Provides
        @SessionScope
        fun provideServiceToken(environment: Environment): ServiceToken =
            com.yandex.pay.di.modules.SessionModule.provideServiceToken(environment)

        /**
         * The environment comes straight from the config and drives the service token, the
         * SessionConfig mapping and the preferences name below.
         */
        @Provides
        @SessionScope
        fun provideYPayApiEnvironment(config: BaseConfig): Environment =
            config.environment

        /**
         * Uses the same SessionId that provideSessionId picked and wraps the raw merchant id value
         * in a new MerchantId.
         */
        @Provides
        @SessionScope
        fun provideSessionConfig(
            config: BaseConfig,
            sessionId: SessionId
        ): SessionConfig =
            SessionConfig(
                sessionId.value,
                MerchantId(config.merchantData.id.value),
                when (config.environment) {
                    // Only PROD maps to the production API environment; every other Environment
                    // value is treated as SANDBOX.
                    Environment.PROD -> YPayApiEnvironment.PROD
                    else -> YPayApiEnvironment.SANDBOX
                }
            )

        @Provides
        @SessionScope
        fun provideFormIdHolder(
            generator: FormIdGenerator
        ): FormIdHolder = FormIdHolder(generator)

        /**
         * Session-scoped, so all consumers within a session see the same id.
         */
        @Provides
        @SessionScope
        fun provideSessionId(
            sessionIdGenerator: SessionIdGenerator,
            config: InternalSessionDependencies?
        ): SessionId {
            // An explicit sessionId from InternalSessionDependencies takes priority; if the
            // dependencies object or its sessionId is null, the generator creates a new id.
            return config?.sessionId
                ?.let { SessionId(it) }
                ?: sessionIdGenerator.generateSessionId()
        }

        @Provides
        @SessionScope
        fun provideMerchantData(config: BaseConfig): MerchantData = config.merchantData

        /**
         * Preferences are split per environment, e.g. PROD uses "TelnoTia_PROD", so sandbox and
         * production data stay apart.
         */
        @Provides
        @SessionScope
        fun provideSharedPreferences(
            @ApplicationContext
            context: Context,
            payEnvironment: Environment
        ): SharedPreferences = context.getSharedPreferences(
            "TelnoTia_${payEnvironment.name}",
            Context.MODE_PRIVATE
        )
    }
}
