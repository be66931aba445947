/*
 * Exposes MetricaReporterImpl through both interfaces it implements. Each binding is cached for
 * the app scope, so repeated injections of the same interface reuse one reporter.
 */
package com.yandex.pay.core.analytics.api

import com.yandex.pay.core.analytics.MetricaReporterImpl
import com.yandex.pay.core.di.scopes.AppScope

import dagger.Binds
import dagger.Module

@Module
internal interface CoreAnalyticsModule {
    @Binds
    @AppScope
    fun bindsMetricaReporter(metricaReporterImpl: MetricaReporterImpl): MetricaReporter

    @Binds
    @AppScope
    fun bindsMetricaUidProvider(metricaReporterImpl: MetricaReporterImpl): MetricaUidProvider
}
