/*
 * Dagger component for the NFC feature: it takes outside objects from NfcFeatureDependencies and
 * bindings from NfcFeatureModule, and it exposes the scoped feature and the scanner view-model
 * factory.
 */
package com.yandex.pay.feature.nfc.impl.internal.di

import com.yandex.pay.core.di.feature.FeatureComponent
import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.feature.nfc.impl.internal.presentation.NfcScannerViewModel
import dagger.Component

@NfcFeatureScope
@Component(
    dependencies = [
        NfcFeatureDependencies::class
    ],
    modules = [
        NfcFeatureModule::class
    ]
)
internal interface NfcFeatureComponent : FeatureComponent {

    override val feature: NfcFeature
    /**
     * The screen builds NfcScannerViewModel through this entry point.
     */
    val viewModelFactory: NfcScannerViewModel.Factory

    @Component.Factory
    interface Factory {

        fun create(
            dependencies: NfcFeatureDependencies
        ): NfcFeatureComponent
    }
}
