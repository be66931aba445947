/*
 * Builds the app-scoped dependency graph from BaseComponentsModule and CoreAnalyticsModule and
 * exposes it through BaseDeps. It can be created only through its factory.
 */
package com.yandex.pay.base.di

import android.content.Context

import com.yandex.pay.core.analytics.api.AnalyticsEnvironment
import com.yandex.pay.core.analytics.api.CoreAnalyticsModule
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.di.scopes.AppScope

import dagger.BindsInstance
import dagger.Component

@AppScope
@Component(
    modules = [BaseComponentsModule::class, CoreAnalyticsModule::class],
)
internal interface BaseComponent : BaseDeps {
    @Component.Factory
    interface Factory {
        /**
         * Both arguments become bindings in the graph. The context is bound under
         * ApplicationContext, so any injection point must ask for it with that qualifier.
         */
        fun create(
            @ApplicationContext @BindsInstance context: Context,
            @BindsInstance analyticsEnvironment: AnalyticsEnvironment,
        ): BaseComponent
    }
}
