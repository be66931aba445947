package com.yandex.pay.widgets.badge.internal.metrica.di

import android.content.Context

import com.yandex.pay.core.analytics.MetricaReporterImpl
import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.metrica.params.MetricaParams

import dagger.Module
import dagger.Provides

@Module
internal interface MetricaModule {

    companion object {

        /**
         * The application context of the context bound to the component, so the reporter never
         * holds an Activity.
         */
        @BadgesScope
        @Provides
        @ApplicationContext
        fun provideContext(context: Context): Context {
            return context.applicationContext
        }

        /**
         * Unscoped: the package name is read from the context on each injection.
         */
        @Provides
        fun provideHostPackageName(context: Context): MetricaParams.HostPackageName {
            return MetricaParams.HostPackageName(value = context.packageName)
        }

        /**
         * One AppMetrica reporter per BadgesScope.
         */
        @BadgesScope
        @Provides
        fun provideMetricaReporter(context: Context): MetricaReporter {
            return MetricaReporterImpl(context.applicationContext)
        }
    }
}
