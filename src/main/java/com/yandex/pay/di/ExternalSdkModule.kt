/*
 * Binds, at SDK scope, ExternalPaymentSessionFacade as the PaymentSessionController and
 * RumReporterImpl as the RumReporter, so every consumer of these interfaces in one SDK component
 * shares a single instance.
 */
package com.yandex.pay.di

import com.yandex.pay.core.analytics.api.RumReporter
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.data.rum.RumReporterImpl
import com.yandex.pay.data.session.ExternalPaymentSessionFacade
import com.yandex.pay.session.PaymentSessionController
import dagger.Binds
import dagger.Module

@Module
internal interface ExternalSdkModule {

    @Binds
    @SdkScope
    fun bindPaymentSessionController(sessionFacade: ExternalPaymentSessionFacade): PaymentSessionController

    @Binds
    @SdkScope
    fun bindRumReporter(impl: RumReporterImpl): RumReporter
}
