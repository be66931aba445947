/*
 * Assembles the per-session network layer for one Environment. Two OkHttpClients go into a map
 * keyed by whether requests carry authorization; both use the same SSL creator and differ only in
 * that the authorized one adds AuthInterceptor ahead of the others. Network implementations are
 * collected into a map keyed by NetworkName, and each API interface resolves to its Impl class.
 * Base URLs and Trust settings are chosen from the Environment, and every base URL can be replaced
 * by the ypay.server.url system property.
 */
package com.yandex.pay.core.network.di

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.R
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApiBaseUrl
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApiImpl
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentNetwork
import com.yandex.pay.core.network.api.pay.PayApiBaseUrl
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.api.pay.YPayApiImpl
import com.yandex.pay.core.network.api.pay.YPayNetwork
import com.yandex.pay.core.network.api.trust.TrustApi
import com.yandex.pay.core.network.api.trust.TrustApiBaseUrl
import com.yandex.pay.core.network.api.trust.TrustApiImpl
import com.yandex.pay.core.network.api.trust.TrustNetwork
import com.yandex.pay.core.network.common.Network
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.di.mapkeys.NetworkMapKey
import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.core.network.interceptor.AuthInterceptor
import com.yandex.pay.core.network.interceptor.FormIdInterceptor
import com.yandex.pay.core.network.interceptor.NetworkConnectionInterceptor
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor
import com.yandex.pay.core.network.interceptor.VersionInterceptor
import com.yandex.pay.core.network.logger.RequestsLogger
import com.yandex.pay.core.network.metrica.BaseRequestsLogger
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.models.trust.CardBindingEncodedKey
import com.yandex.pay.core.network.models.trust.RegionId
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.core.network.models.trust.TrustEnvironment
import com.yandex.pay.core.network.ssl.SSLContextCreator
import com.yandex.pay.core.network.ssl.createSSLContentCreator
import com.yandex.pay.core.network.utils.isDevBuild
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
internal class SessionNetworkModule {

    /**
     * The SSL creator is built once per session from isDevBuild(environment), and both clients
     * below receive this same instance.
     */
    @SessionScope
    @Provides
    internal fun provideSslContentCreator(environment: Environment): SSLContextCreator {
        return createSSLContentCreator(isDevBuild(environment))
    }

    @SessionScope
    @OkHttpClientKey(OkHttpClientKey.Authorization.YES)
    @IntoMap
    @Provides
    @JvmName("provideAuthOkHttpClient\$core_network_release")
    internal fun provideAuthOkHttpClient(
        sslContextCreator: SSLContextCreator,
        authInterceptor: AuthInterceptor,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: VersionInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor,
    ): OkHttpClient {
        // Interceptors are added in argument order, and OkHttp runs application interceptors in
        // the order they were added, so AuthInterceptor sees each request first and
        // NetworkConnectionInterceptor last.
        return OkHttpClient.Builder()
            .configureAuthSsl(sslContextCreator)
            .addAuthInterceptors(
                authInterceptor,
                sessionIdInterceptor,
                formIdInterceptor,
                versionInterceptor,
                networkConnectionInterceptor,
            )
            .build()
    }

    @SessionScope
    @OkHttpClientKey(OkHttpClientKey.Authorization.NO)
    @IntoMap
    @Provides
    internal fun provideNoAuthOkHttpClient(
        sslContextCreator: SSLContextCreator,
        sessionIdInterceptor: SessionIdInterceptor,
        formIdInterceptor: FormIdInterceptor,
        versionInterceptor: VersionInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor,
    ): OkHttpClient {
        // Same chain as the authorized client minus AuthInterceptor, so SessionIdInterceptor runs
        // first here; both clients sit in one map and are picked by OkHttpClientKey.
        return OkHttpClient.Builder()
            .configureNoAuthSsl(sslContextCreator)
            .addNoAuthInterceptors(
                sessionIdInterceptor,
                formIdInterceptor,
                versionInterceptor,
                networkConnectionInterceptor,
            )
            .build()
    }

    @Provides
    @SessionScope
    @NetworkMapKey(NetworkName.MobPayment)
    @IntoMap
    @JvmName("mobilePaymentNetwork\$core_network_release")
    internal fun mobilePaymentNetwork(
        impl: MobilePaymentNetwork
    ): Network {
        return impl
    }

    /**
     * Unlike the MobPayment entry, this binding has no scope annotation, so Dagger calls it each
     * time the Network map is built; whether TrustNetwork itself is scoped is decided by that
     * class.
     */
    @Provides
    @NetworkMapKey(NetworkName.Trust)
    @IntoMap
    internal fun trustNetwork(
        impl: TrustNetwork
    ): Network {
        return impl
    }

    @Provides
    @NetworkMapKey(NetworkName.Pay)
    @IntoMap
    internal fun ypayNetwork(
        impl: YPayNetwork
    ): Network {
        return impl
    }

    @SessionScope
    @Provides
    internal fun provideTrustApiBaseUrl(environment: Environment): TrustApiBaseUrl {
        // SANDBOX shares the production Trust URL; only DEV picks a separate one.
        val url = when (environment) {
            Environment.SANDBOX, Environment.PROD -> TRUST_PROD_URL
            Environment.DEV -> TRUST_DEV_URL
        }
        // The system property wins over the environment choice whenever it is set, even in PROD:
        // for example PROD with the property set yields a TrustApiBaseUrl holding the property
        // value, and the computed url is discarded.
        System.getProperty("ypay.server.url")?.let { return TrustApiBaseUrl(it) }
        return TrustApiBaseUrl(url)
    }

    @SessionScope
    @Provides
    @JvmName("provideMobilePaymentApiBaseUrl\$core_network_release")
    internal fun provideMobilePaymentApiBaseUrl(environment: Environment): MobilePaymentApiBaseUrl {
        val url = when (environment) {
            Environment.SANDBOX, Environment.PROD -> MOBPAYMENT_PROD_URL
            Environment.DEV -> MOBPAYMENT_DEV_URL
        }
        // Same override as for Trust, read separately, so one property value replaces all three
        // base URLs at once.
        System.getProperty("ypay.server.url")?.let { return MobilePaymentApiBaseUrl(it) }
        return MobilePaymentApiBaseUrl(url)
    }

    @SessionScope
    @Provides
    internal fun providePayApiBaseUrl(environment: Environment): PayApiBaseUrl {
        // Pay is the only API with a distinct SANDBOX URL, so the three environments map to three
        // addresses.
        val url = when (environment) {
            Environment.SANDBOX -> PAY_SANDBOX_URL
            Environment.PROD -> PAY_PROD_URL
            Environment.DEV -> PAY_DEV_URL
        }
        System.getProperty("ypay.server.url")?.let { return PayApiBaseUrl(it) }
        return PayApiBaseUrl(url)
    }

    @Provides
    @SessionScope
    internal fun provideTrustApi(impl: TrustApiImpl): TrustApi {
        return impl
    }

    @Provides
    @SessionScope
    @JvmName("provideMobilePaymentApi\$core_network_release")
    internal fun provideMobilePaymentApi(impl: MobilePaymentApiImpl): MobilePaymentApi {
        return impl
    }

    @Provides
    @SessionScope
    internal fun provideYPayApi(impl: YPayApiImpl): YPayApi {
        return impl
    }

    @Provides
    @SessionScope
    internal fun provideTrustEnvironment(environment: Environment): TrustEnvironment {
        // As with the Trust and MobPayment URLs, SANDBOX uses the production service token and
        // only DEV the dev one.
        val serviceToken = when (environment) {
            Environment.SANDBOX, Environment.PROD -> {
                ServiceToken(TRUST_SERVICE_PROD_TOKEN)
            }
            Environment.DEV -> {
                ServiceToken(TRUST_SERVICE_DEV_TOKEN)
            }
        }
        return TrustEnvironment(
            CardBindingEncodedKey(
                if (isDevBuild(environment)) {
                    R.raw.telnotia_bindings_key_stage
                } else {
                    R.raw.telnotia_bindings_key_prod
                }
            ),
            serviceToken,
            RegionId(REGION_ID)
        )
    }

    @Provides
    @SessionScope
    internal fun requestsLogger(impl: BaseRequestsLogger): RequestsLogger {
        return impl
    }

    private fun OkHttpClient.Builder.configureAuthSsl(
        sslContextCreator: SSLContextCreator
    ) = apply {
        // The creator is given the builder to set up; its return value is not used, and apply
        // hands back the same builder so the chain in provideAuthOkHttpClient continues.
        sslContextCreator.createSSLConfiguredClient(this)
    }

    private fun OkHttpClient.Builder.addAuthInterceptors(
        vararg authInterceptors: Interceptor
    ) = apply {
        // Each interceptor is appended in the order passed, which sets the order the chain runs.
        authInterceptors.forEach { addInterceptor(it) }
    }

    private fun OkHttpClient.Builder.configureNoAuthSsl(
        sslContextCreator: SSLContextCreator
    ) = apply {
        // Takes the same path as configureAuthSsl, so authorized and unauthorized clients both go
        // through the same call on the shared creator.
        sslContextCreator.createSSLConfiguredClient(this)
    }

    private fun OkHttpClient.Builder.addNoAuthInterceptors(
        vararg noAuthInterceptors: Interceptor
    ) = apply {
        noAuthInterceptors.forEach { addInterceptor(it) }
    }

    companion object {
        /**
         * Companion constants are compile-time values; changing a URL or token here changes it for
         * every session built by this module.
         */
        private const val MOBPAYMENT_DEV_URL = "https://mobpayment-test.example/"
        private const val MOBPAYMENT_PROD_URL = "https://mobpayment.example/"
        private const val PAY_DEV_URL = "https://test.pay.example/"
        private const val PAY_PROD_URL = "https://pay.example/"
        private const val PAY_SANDBOX_URL = "https://sandbox.pay.example/"
        private const val REGION_ID = 225
        private const val TRUST_DEV_URL = "https://trust-test.example/"
        private const val TRUST_PROD_URL = "https://trust.example/"
        private const val TRUST_SERVICE_DEV_TOKEN = "YOUR_TRUST_SERVICE_DEV_TOKEN"
        private const val TRUST_SERVICE_PROD_TOKEN = "YOUR_TRUST_SERVICE_PROD_TOKEN"
    }
}
