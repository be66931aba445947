/*
 * Declares the SDK-scoped root Dagger graph for the external payment flow, built on BaseDeps plus
 * the app data, external SDK and network modules. It exposes the payment session facade and the
 * factory for per-session subcomponents.
 */
package com.yandex.pay.di.sdk

import com.yandex.pay.InternalSdkDependencies
import com.yandex.pay.base.data.di.BaseAppDataModule
import com.yandex.pay.base.di.BaseDeps
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.core.network.di.AppNetworkModule
import com.yandex.pay.data.session.ExternalPaymentSessionFacade
import com.yandex.pay.di.ExternalSdkModule
import com.yandex.pay.di.session.ExternalSessionComponent
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

import dagger.BindsInstance
import dagger.Component

@SdkScope
@Component(
    dependencies = [
        BaseDeps::class
    ],
    modules = [
        BaseAppDataModule::class,
        ExternalSdkModule::class,
        AppNetworkModule::class
    ]
)
internal interface ExternalSdkComponent {

    fun getPaymentSessionFacade(): ExternalPaymentSessionFacade

    fun sessionComponentFactory(): ExternalSessionComponent.Factory

    @Component.Factory
    interface Factory {
        /**
         * BaseDeps is a component dependency, so only what it exposes enters the graph; the web
         * view provider and internal dependencies are bound directly as instances.
         */
        fun create(
            baseDeps: BaseDeps,
            @BindsInstance webViewFacadeProvider: WebViewFacadeProvider,
            @BindsInstance internalSdkDependencies: InternalSdkDependencies
        ): ExternalSdkComponent
    }
}
