/*
 * Per-payment-session Dagger subcomponent, created through SdkComponent's factory with a session
 * key, base config and optional internal dependencies bound as instances. It exposes session-wide
 * objects such as the intent factory, metrica, redirection config and contract event reporter. It
 * also provides factories for button and Chrome tab subcomponents, which inherit these bindings.
 */
package com.yandex.pay.di.session

import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.PayContractEventsReporter
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.SessionConfig
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.data.redirection.RedirectionConfig
import com.yandex.pay.di.activity.ChromeTabComponent
import com.yandex.pay.di.modules.SessionModule
import com.yandex.pay.di.ypaybutton.YPayButtonComponent
import com.yandex.pay.internal.strategy.yandex.utils.IntentFactory
import dagger.BindsInstance
import dagger.Subcomponent

@SessionScope
@Subcomponent(
    modules = [
        SessionModule::class,
    ]
)
internal interface SessionComponent {

    val intentFactory: IntentFactory

    fun buttonComponentFactory(): YPayButtonComponent.Factory

    fun chromeTabComponentFactory(): ChromeTabComponent.Factory

    fun metrica(): Metrica

    val sessionConfig: SessionConfig

    fun redirectionConfig(): RedirectionConfig

    val payContractEventsReporter: PayContractEventsReporter

    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance sessionKey: PaymentSessionKey,
            @BindsInstance config: BaseConfig,
            @BindsInstance internalSessionDependencies: InternalSessionDependencies?
        ): SessionComponent
    }
}
