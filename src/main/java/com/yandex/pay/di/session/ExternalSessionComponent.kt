/*
 * Dagger subcomponent for a single payment session under the SDK component. It combines the
 * session, data, auth, remote config, network and mediation modules at SessionScope. It hands out
 * the per-activity component factory and the session lifecycle observer.
 */
package com.yandex.pay.di.session

import com.yandex.pay.InternalActivityDependencies
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.base.data.di.BaseSessionDataModule
import com.yandex.pay.base.network.di.NetworkMediationModule
import com.yandex.pay.core.auth.di.ExternalAuthModule
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.di.SessionNetworkModule
import com.yandex.pay.data.remoteconfig.di.RemoteConfigModule
import com.yandex.pay.di.activity.ExternalYPayActivityComponent

import dagger.BindsInstance
import dagger.Subcomponent

@SessionScope
@Subcomponent(
    modules = [
        SessionModule::class,
        BaseSessionDataModule::class,
        ExternalAuthModule::class,
        RemoteConfigModule::class,
        SessionNetworkModule::class,
        NetworkMediationModule::class
    ]
)
internal interface ExternalSessionComponent : SessionComponent {

    fun activityComponentFactory(): ExternalYPayActivityComponent.Factory

    val sessionLifecycleObserver: ISessionLifecycleObserver

    @Subcomponent.Factory
    interface Factory {
        /**
         * Each call builds a fresh session graph bound to the given key and config. Both internal
         * dependency objects may be null; SessionModule then generates a session id instead of
         * taking one from InternalSessionDependencies.
         */
        fun create(
            @BindsInstance sessionKey: PaymentSessionKey,
            @BindsInstance config: BaseConfig,
            @BindsInstance internalActivityDependencies: InternalActivityDependencies?,
            @BindsInstance internalSessionDependencies: InternalSessionDependencies?
        ): ExternalSessionComponent
    }
}
