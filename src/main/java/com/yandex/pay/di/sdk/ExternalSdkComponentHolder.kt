/*
 * Keeps one ExternalSdkComponent per process, built lazily from the application context and the
 * web view provider of an InternalConfig.
 */
package com.yandex.pay.di.sdk

import android.content.Context

import com.yandex.pay.InternalConfig
import com.yandex.pay.InternalSdkDependencies
import com.yandex.pay.base.di.BaseDepsProvider
import com.yandex.pay.data.config.AnalyticsEnvironmentHolder
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

internal object ExternalSdkComponentHolder {
    @Volatile
    private var sdkComponent: ExternalSdkComponent? = null

    private fun buildComponent(
        context: Context,
        webViewFacadeProvider: WebViewFacadeProvider,
    ): ExternalSdkComponent = DaggerExternalSdkComponent.factory().create(
        BaseDepsProvider.getBaseDeps(context, AnalyticsEnvironmentHolder.getAnalyticsEnvironment()),
        webViewFacadeProvider,
        InternalSdkDependencies(false),
    )

    /**
     * Only the first call's context and config take effect; later calls return the cached
     * component and ignore both arguments.
     */
    fun getInstance(
        context: Context,
        internalConfig: InternalConfig = InternalConfig()
    ): ExternalSdkComponent =
        sdkComponent ?: synchronized(this) {
            // Re-checked inside the lock so that two threads passing the first null check build
            // only one component.
            sdkComponent
                ?: buildComponent(
                    context,
                    internalConfig.webViewFacadeProvider
                ).also { sdkComponent = it }
        }
}
