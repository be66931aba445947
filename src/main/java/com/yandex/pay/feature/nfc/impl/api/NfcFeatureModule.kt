/*
 * Dagger module that registers the NFC feature with the host: a navigation provider in the shared
 * set and a factory in the map keyed by NfcFeature.
 */
package com.yandex.pay.feature.nfc.impl.api

import javax.inject.Provider as PresenterProvider
import com.yandex.pay.core.di.feature.FeatureFactory
import com.yandex.pay.core.di.feature.FeatureFactoryMapKey
import com.yandex.pay.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureNavigationProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet

@Module
internal class NfcFeatureModule {
    @Provides
    @IntoSet
    fun provideNavProviderIntoSet(): FeatureNavigationProvider = NfcFeatureNavigationProvider()

    /**
     * Takes a Provider rather than the dependencies themselves, so they are fetched only when the
     * factory first builds a component.
     */
    @Provides
    @IntoMap
    @FeatureFactoryMapKey(NfcFeature::class)
    fun provideNfcFeatureFactoryIntoMap(dependenciesProvider: PresenterProvider<NfcFeatureDependencies>): FeatureFactory {
        return NfcFeatureFactory(dependenciesProvider)
    }
}
