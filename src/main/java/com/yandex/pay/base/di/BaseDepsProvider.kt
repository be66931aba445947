/*
 * Lazily builds one process-wide BaseComponent and returns it as BaseDeps. Double-checked locking
 * ensures that concurrent first calls build it only once.
 */
package com.yandex.pay.base.di

import android.content.Context

import com.yandex.pay.core.analytics.api.AnalyticsEnvironment

internal object BaseDepsProvider {

    /**
     * Passes the application context rather than the given one, so an Activity that is passed in
     * is not kept alive by the app-scoped graph.
     */
    private fun buildComponent(
        context: Context,
        analyticsEnvironment: AnalyticsEnvironment,
    ): BaseComponent =
        DaggerBaseComponent.factory()
            .create(context = context.applicationContext, analyticsEnvironment)

    /**
     * Volatile makes a component written inside the lock visible to the first check, which runs
     * outside the lock.
     */
    @Volatile
    private var sdkComponent: BaseComponent? = null
    private fun getComponent(
        context: Context,
        analyticsEnvironment: AnalyticsEnvironment,
    ): BaseComponent =
        sdkComponent ?: synchronized(this) {
            sdkComponent ?: buildComponent(context, analyticsEnvironment).also {
                sdkComponent = it
            }
        }

    /**
     * After the first build, the context and analyticsEnvironment arguments are ignored and the
     * existing component is returned.
     */
    fun getBaseDeps(
        context: Context,
        analyticsEnvironment: AnalyticsEnvironment,
    ): BaseDeps = getComponent(context, analyticsEnvironment)
}
