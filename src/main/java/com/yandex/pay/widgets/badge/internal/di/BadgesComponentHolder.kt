/*
 * Keeps one process-wide badges component, built lazily and torn down by clear, which flushes
 * metrica and clears remote config.
 */
package com.yandex.pay.widgets.badge.internal.di

import android.content.Context
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig

internal object BadgesComponentHolder {

    @Volatile
    private var badgesComponent: BadgesComponent? = null

    fun getOrCreate(
        context: Context,
        badgesConfig: BadgesConfig,
    ): BadgesComponent {
        // The lock-free read of the volatile field is the fast path; the second null check inside
        // synchronized stops two threads both creating one. Arguments are ignored once a component
        // exists.
        return badgesComponent
            ?: synchronized(this) {
                badgesComponent
                    ?: createComponent(context, badgesConfig).apply {
                        // Init runs before the field is set, so get() never returns a component
                        // whose remote config is uninitialized.
                        initComponent(this)
                        badgesComponent = this
                    }
            }
    }

    fun get(): BadgesComponent? {
        return badgesComponent
    }

    fun clear() {
        synchronized(this) {
            badgesComponent?.clearComponent()
            badgesComponent = null
        }
    }

    private fun createComponent(
        context: Context,
        badgesConfig: BadgesConfig,
    ): BadgesComponent {
        return DaggerBadgesComponent.factory()
            .create(context, badgesConfig)
    }

    private fun initComponent(component: BadgesComponent) {
        component.remoteConfig.init()
    }

    private fun BadgesComponent.clearComponent() {
        metricaAggregator.flush()
        remoteConfig.clear()
    }
}
