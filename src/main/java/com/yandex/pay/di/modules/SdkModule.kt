/*
 * Binds SDK-wide interfaces to their concrete implementations in the SDK scope, so each interface
 * resolves to one shared instance per SDK component. Any class in that graph that asks for an
 * interface such as Serializer or PaymentSessionController receives the bound implementation, and
 * its constructor dependencies are resolved by Dagger. The module only declares bindings and
 * creates nothing itself.
 */
package com.yandex.pay.di.modules

import com.yandex.pay.core.analytics.MetricaReporterImpl
import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.analytics.api.RumReporter
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.data.rum.RumReporterImpl
import com.yandex.pay.data.serializer.KotlinSerializer
import com.yandex.pay.data.session.PaymentSessionController
import com.yandex.pay.data.session.PaymentSessionFacade
import dagger.Binds
import dagger.Module

@Module
internal interface SdkModule {

    @SdkScope
    @Binds
    fun bindCoroutineDispatchers(impl: DefaultCoroutineDispatchers): CoroutineDispatchers

    @SdkScope
    @Binds
    fun bindCoroutineScopes(impl: DefaultCoroutineScopes): CoroutineScopes

    @SdkScope
    @Binds
    fun bindKotlinSerializer(kotlinSerializer: KotlinSerializer): Serializer

    @SdkScope
    @Binds
    fun bindPaymentSessionController(sessionFacade: PaymentSessionFacade): PaymentSessionController

    @SdkScope
    @Binds
    fun bindRumReporter(impl: RumReporterImpl): RumReporter

    @SdkScope
    @Binds
    fun bindsMetricaReporter(metricaReporterImpl: MetricaReporterImpl): MetricaReporter

    @SdkScope
    @Binds
    fun bindsStoreConfig(defaultStoreConfig: DefaultStoreConfig): StoreConfig
}
