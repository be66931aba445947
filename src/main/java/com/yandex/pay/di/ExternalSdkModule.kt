package com.yandex.pay.di

import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.data.session.ExternalPaymentSessionFacade
import com.yandex.pay.session.PaymentSessionController
import dagger.Binds
import dagger.Module

@Module
internal interface ExternalSdkModule {

    /**
     * Callers asking for PaymentSessionController receive the same SdkScope facade that holds the
     * session map.
     */
    @Binds
    @SdkScope
    fun bindPaymentSessionController(sessionFacade: ExternalPaymentSessionFacade): PaymentSessionController
}
