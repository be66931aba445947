/*
 * Builds the NFC component graph from the caller's dependencies through the Dagger-generated
 * factory.
 */
package com.yandex.pay.feature.nfc.impl.internal.di

import com.yandex.pay.core.di.feature.FeatureComponentFactory
import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies

internal object NfcFeatureComponentFactory :
    FeatureComponentFactory<NfcFeature, NfcFeatureComponent, NfcFeatureDependencies> {

    override fun create(dependencies: NfcFeatureDependencies): NfcFeatureComponent {
        // Each call makes a new graph, so scoped objects are not shared between calls.
        return DaggerNfcFeatureComponent.factory()
            .create(dependencies)
    }
}
