/*
 * Wires per-activity feature support into Dagger by pulling in the NFC, internal and auth feature
 * modules and exposing the activity component as the NFC feature's dependency interface. It also
 * creates one components store and one factories holder per activity scope. The holder wraps the
 * map from feature class to factory that the graph supplies.
 */
package com.yandex.pay.di.activity.features

import com.yandex.pay.core.di.feature.Feature
import com.yandex.pay.core.di.feature.FeatureFactory
import com.yandex.pay.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.di.InternalFeaturesModule
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.di.features.auth.AuthFeatureHostModule
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [NfcFeatureModule::class, InternalFeaturesModule::class, AuthFeatureHostModule::class])
internal interface FeaturesModule {

    @Binds
    fun bindNfcFeatureDependencies(component: YPayActivityComponent): NfcFeatureDependencies

    companion object {

        @Provides
        @ActivityScope
        fun provideFeaturesComponentsStore(): FeaturesComponentsStore = FeaturesComponentsStore()

        @Provides
        @ActivityScope
        fun provideFeaturesFactoriesHolder(features: Map<Class<out Feature>, @JvmSuppressWildcards FeatureFactory>): FeaturesFactoriesHolder =
            FeaturesFactoriesHolder(features)
    }
}
