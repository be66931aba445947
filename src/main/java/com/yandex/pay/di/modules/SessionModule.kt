/*
 * Supplies the per-session object graph: it binds redirection and metrica implementations and
 * derives session values from the BaseConfig given to the session component. The environment picks
 * the service token and the public environment reported in SessionConfig. The session id comes
 * from the internal dependencies or a generator and feeds both SessionConfig and the HTTP client's
 * interceptors. Because every provider is @SessionScope, each value is built once per session
 * component and reused within it.
 */
package com.yandex.pay.di.modules

import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.MerchantId
import com.yandex.pay.RedirectionConfigImpl
import com.yandex.pay.SessionConfig
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor
import com.yandex.pay.core.network.interceptor.VersionInterceptor
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.data.metrica.MetricaImpl
import com.yandex.pay.data.network.common.interceptors.ServiceTokenInterceptor
import com.yandex.pay.data.redirection.RedirectionConfig
import com.yandex.pay.data.session.SessionIdGenerator
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@Module
internal interface SessionModule {

    @SessionScope
    @Binds
    fun bindRedirectionConfig(impl: RedirectionConfigImpl): RedirectionConfig

    @SessionScope
    @Binds
    fun metrica(impl: MetricaImpl): Metrica

    companion object {
        private const val SERVICE_DEV_TOKEN = "YOUR_SERVICE_DEV_TOKEN"
        private const val SERVICE_PROD_TOKEN = "YOUR_SERVICE_PROD_TOKEN"

        /**
         * Timeout in seconds, applied alike to read, write and connect.
         */
        private const val NETWORK_TIMEOUT = 30L

        @SessionScope
        @Provides
        fun provideEnvironment(config: BaseConfig): Environment {
            // Exposes config parts directly, so session classes can inject Environment or
            // MerchantData without depending on the whole BaseConfig.
            return config.environment
        }

        @SessionScope
        @Provides
        fun provideMerchantData(config: BaseConfig): MerchantData {
            return config.merchantData
        }

        @SessionScope
        @Provides
        fun provideOkHttpClient(
            sessionIdInterceptor: SessionIdInterceptor,
            versionInterceptor: VersionInterceptor,
            serviceTokenInterceptor: ServiceTokenInterceptor,
        ): OkHttpClient {
            return OkHttpClient.Builder().apply {
                readTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                writeTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                connectTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)

                // Interceptors are added in this order, and OkHttp runs application interceptors
                // in the order they were added on each request.
                listOf(
                    sessionIdInterceptor,
                    versionInterceptor,
                    serviceTokenInterceptor
                ).forEach { interceptor -> addInterceptor(interceptor) }
            }.build()
        }

        @SessionScope
        @Provides
        fun provideServiceToken(environment: Environment): ServiceToken {
            // PROD and SANDBOX share one token and only DEV gets the other; the when has no else
            // branch, so a new Environment value will not compile until it is handled here.
            return when (environment) {
                Environment.PROD, Environment.SANDBOX -> SERVICE_PROD_TOKEN
                Environment.DEV -> SERVICE_DEV_TOKEN
            }.let(::ServiceToken)
        }

        @SessionScope
        @Provides
        fun provideSessionConfig(
            config: BaseConfig,
            sessionId: SessionId,
        ): SessionConfig {
            return SessionConfig(
                sessionId = sessionId.value,
                merchantId = MerchantId(config.merchantData.id.value),
                environment = when (config.environment) {
                    Environment.PROD -> YPayApiEnvironment.PROD
                    else -> YPayApiEnvironment.SANDBOX
                }
            )
        }

        @SessionScope
        @Provides
        fun provideSessionId(
            config: InternalSessionDependencies?,
            sessionIdGenerator: SessionIdGenerator,
        ): SessionId {
            // An id in the internal dependencies takes precedence; a null dependencies object or a
            // null id falls back to a newly generated one, held for the rest of the session scope.
            return config?.sessionId?.let(::SessionId) ?: sessionIdGenerator.generateSessionId()
        }
    }
}
