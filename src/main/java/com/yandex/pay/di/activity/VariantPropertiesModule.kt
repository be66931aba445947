/*
 * Maps the shared-screen setup and variant-screen provider interfaces to this module's
 * implementations without a scope, so whether instances are reused depends on the implementation
 * classes.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.base.presentation.navigation.ISharedScreensSetup
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.presentation.properties.SharedScreensSetupImpl
import com.yandex.pay.presentation.properties.VariantScreensProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface VariantPropertiesModule {

    @Binds
    fun sharedScreensSetup(sharedScreensSetupImpl: SharedScreensSetupImpl): ISharedScreensSetup

    @Binds
    fun variantScreensProvider(variantScreensProvider: VariantScreensProviderImpl): IVariantScreensProvider
}
