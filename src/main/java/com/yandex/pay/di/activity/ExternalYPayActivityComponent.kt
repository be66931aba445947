/*
 * Declares the activity-scoped subcomponent that combines the listed modules and supplies the
 * accessors inherited from YPayActivityComponent.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.base.data.di.BaseActivityDataModule
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.di.activity.features.FeaturesModule
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ActivityScopeModule::class,
        NavigationModule::class,
        VariantPropertiesModule::class,
        BaseActivityDataModule::class,
        UseCasesModule::class,
        PaymentDataModule::class,
        FeaturesModule::class,
        ExternalActivityScopeModule::class,
    ],
)
@ActivityScope
internal abstract class ExternalYPayActivityComponent : YPayActivityComponent() {
    /**
     * PaymentData passed to create becomes a bound instance. Every PaymentData parameter in the
     * modules resolves to this object, and its concrete subtype selects the flow-specific PayFlow,
     * metadata repository and use case.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance paymentData: PaymentData): ExternalYPayActivityComponent
    }
}
