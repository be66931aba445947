package com.yandex.pay.base.data.di

import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository
import com.yandex.pay.base.data.repositories.paymentsheet.PaymentSheetRepositoryImpl
import dagger.Binds
import dagger.Module

/**
 * Data that lives as long as the payment activity: its payment sheet and its snackbar channel.
 */
@Module
internal interface BaseActivityDataModule {

    @Binds
    fun bindPaymentSheetRepository(impl: PaymentSheetRepositoryImpl): IPaymentSheetRepository
}
