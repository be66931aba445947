/*
 * Sixteen @Provides functions each take one backend use case and pass it to the constructor of the
 * matching mediator type, so Dagger can supply a mediator whenever it can supply the backend class
 * behind it. None of the providers carries a scope annotation, so every injection point receives a
 * newly built mediator around whatever backend instance Dagger hands over.
 */
package com.yandex.pay.base.network.di

import com.yandex.pay.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.CheckCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.network.merchant.GetSplitMerchantDataUseCase
import com.yandex.pay.base.core.usecases.network.order.CreateOrderUseCase
import com.yandex.pay.base.core.usecases.network.order.GetOrderByUrlUseCase
import com.yandex.pay.base.core.usecases.network.render.GetRenderDetailsUseCase
import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.base.core.usecases.network.split.GetSplitPlansUseCase
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase
import com.yandex.pay.base.core.usecases.network.url.GetMerchantIdByUrlUseCase
import com.yandex.pay.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.base.core.usecases.network.user.UpdateUserSettingsUseCase
import com.yandex.pay.base.core.usecases.publicdata.GetPublicDataUseCase
import com.yandex.pay.base.network.usecases.banks.BackendGetAvailablePaymentsBanksUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase
import com.yandex.pay.base.network.usecases.creditpayment.BackendGetSplitMerchantDataUseCase
import com.yandex.pay.base.network.usecases.order.BackendCreateOrderUseCase
import com.yandex.pay.base.network.usecases.order.BackendGetOrderByUrlUseCase
import com.yandex.pay.base.network.usecases.publicdata.BackendGetPublicDataUseCase
import com.yandex.pay.base.network.usecases.render.BackendGetRenderDetailsUseCase
import com.yandex.pay.base.network.usecases.sessionbinding.BackendSessionBindingUseCase
import com.yandex.pay.base.network.usecases.split.BackendGetSplitPlansUseCase
import com.yandex.pay.base.network.usecases.transaction.BackendCheckTrxUseCase
import com.yandex.pay.base.network.usecases.transaction.BackendStartTrxUseCase
import com.yandex.pay.base.network.usecases.url.BackendGetMerchantIdByUrlUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase
import com.yandex.pay.base.network.usecases.user.BackendUpdateUserSettingsUseCase
import dagger.Module
import dagger.Provides

/**
 * Exposes each backend use case to the screens through its mediator use case, so consumers depend
 * on the mediator type and never on the backend implementation.
 */
@Module
internal interface NetworkMediationModule {

    companion object {

        @Provides
        @JvmName("provideGetOrderByUrlUseCase\$base_release")
        internal fun provideGetOrderByUrlUseCase(backendUseCase: BackendGetOrderByUrlUseCase): GetOrderByUrlUseCase =
            GetOrderByUrlUseCase(backendUseCase)

        @Provides
        @JvmName("providesCheckCardBindingUseCase\$base_release")
        internal fun providesCheckCardBindingUseCase(backendUseCase: BackendCheckCardBindingUseCase): CheckCardBindingUseCase =
            CheckCardBindingUseCase(backendUseCase)

        /**
         * The provider name drops the UseCase suffix, but Dagger matches on the return type
         * GetPublicDataUseCase; provider function names play no part in resolution.
         */
        @Provides
        @JvmName("provideGetPublicData\$base_release")
        internal fun provideGetPublicData(backendUseCase: BackendGetPublicDataUseCase): GetPublicDataUseCase =
            GetPublicDataUseCase(backendUseCase)

        /**
         * Supplies GetAvailablePaymentsBanksDataUseCase; the backend class has no "Data" in its
         * name, yet it is the only argument the mediator receives.
         */
        @Provides
        @JvmName("provideAvailablePaymentsBanksUseCase\$base_release")
        internal fun provideAvailablePaymentsBanksUseCase(
            backendUseCase: BackendGetAvailablePaymentsBanksUseCase
        ): GetAvailablePaymentsBanksDataUseCase = GetAvailablePaymentsBanksDataUseCase(backendUseCase)

        /**
         * The backend here comes from the creditpayment package while the mediator sits under
         * merchant; only the types tie them together.
         */
        @Provides
        @JvmName("provideGetSplitMerchantDataUseCase\$base_release")
        internal fun provideGetSplitMerchantDataUseCase(
            backendUseCase: BackendGetSplitMerchantDataUseCase
        ): GetSplitMerchantDataUseCase = GetSplitMerchantDataUseCase(backendUseCase)

        @Provides
        @JvmName("providesCreateContactUseCase\$base_release")
        internal fun providesCreateContactUseCase(backendUseCase: BackendCreateContactUseCase): CreateContactUseCase =
            CreateContactUseCase(backendUseCase)

        @Provides
        @JvmName("provideGetSplitPlans\$base_release")
        internal fun provideGetSplitPlans(backendUseCase: BackendGetSplitPlansUseCase): GetSplitPlansUseCase =
            GetSplitPlansUseCase(backendUseCase)

        @Provides
        @JvmName("provideGetMerchantIdByUrlUseCase\$base_release")
        internal fun provideGetMerchantIdByUrlUseCase(
            backendUseCase: BackendGetMerchantIdByUrlUseCase
        ): GetMerchantIdByUrlUseCase = GetMerchantIdByUrlUseCase(backendUseCase)

        /**
         * Each return type here may be provided only once in a component; a second provider of any
         * of these mediator types makes Dagger reject the graph as a duplicate binding.
         */
        @Provides
        @JvmName("provideSessionBindingUseCase\$base_release")
        internal fun provideSessionBindingUseCase(backendUseCase: BackendSessionBindingUseCase): SessionBindingUseCase =
            SessionBindingUseCase(backendUseCase)

        /**
         * CreateOrderUseCase and GetOrderByUrlUseCase share the order package, but each mediator
         * wraps only its own backend; none of these providers passes one mediator into another.
         */
        @Provides
        @JvmName("providesCreateOrderUseCase\$base_release")
        internal fun providesCreateOrderUseCase(backendUseCase: BackendCreateOrderUseCase): CreateOrderUseCase =
            CreateOrderUseCase(backendUseCase)

        /**
         * CheckTrxUseCase and StartTrxUseCase come from separate backends and separate providers,
         * so a screen can inject one without Dagger building the other.
         */
        @Provides
        @JvmName("providesCheckTrxUseCase\$base_release")
        internal fun providesCheckTrxUseCase(backendUseCase: BackendCheckTrxUseCase): CheckTrxUseCase =
            CheckTrxUseCase(backendUseCase)

        @Provides
        @JvmName("providesStartTrxUseCase\$base_release")
        internal fun providesStartTrxUseCase(backendUseCase: BackendStartTrxUseCase): StartTrxUseCase =
            StartTrxUseCase(backendUseCase)

        @Provides
        @JvmName("providesGetRenderDetailsUseCase\$base_release")
        internal fun providesGetRenderDetailsUseCase(
            backendUseCase: BackendGetRenderDetailsUseCase
        ): GetRenderDetailsUseCase = GetRenderDetailsUseCase(backendUseCase)

        /**
         * Despite the provider's name, the type provided is RequestUserDetailsUseCase, built from
         * BackendGetUserDetailsUseCase; consumers must ask for RequestUserDetailsUseCase.
         */
        @Provides
        @JvmName("providesGetUserDetailsUseCase\$base_release")
        internal fun providesGetUserDetailsUseCase(
            backendUseCase: BackendGetUserDetailsUseCase
        ): RequestUserDetailsUseCase = RequestUserDetailsUseCase(backendUseCase)

        /**
         * Reading and writing user settings are separate mediators with separate backends,
         * provided here and in the next function.
         */
        @Provides
        @JvmName("providesGetUserSettingsUseCase\$base_release")
        internal fun providesGetUserSettingsUseCase(
            backendUseCase: BackendGetUserSettingsUseCase
        ): GetUserSettingsUseCase = GetUserSettingsUseCase(backendUseCase)

        @Provides
        @JvmName("providesUpdateUserSettingsUseCase\$base_release")
        internal fun providesUpdateUserSettingsUseCase(
            backendUseCase: BackendUpdateUserSettingsUseCase
        ): UpdateUserSettingsUseCase = UpdateUserSettingsUseCase(backendUseCase)
    }
}
