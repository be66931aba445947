/*
 * Builds the NFC feature on demand and reuses its DI component where it can. It first checks its
 * own cached component, then the shared weak store, and builds a new component only when neither
 * holds one.
 */
package com.yandex.pay.feature.nfc.impl.api

import javax.inject.Provider as PresenterProvider
import com.yandex.pay.core.di.feature.FeatureFactory
import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureComponent
import com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureComponentFactory
import java.lang.ref.WeakReference

internal class NfcFeatureFactory(
    private val dependenciesProvider: PresenterProvider<NfcFeatureDependencies>,
) : FeatureFactory {

    /**
     * A strong reference kept while this factory lives, so the weakly stored component is not
     * collected between calls.
     */
    private var nfcFeatureComponent: NfcFeatureComponent? = null

    override fun create(): NfcFeature {
        // Returns the cached component's feature when both are present; otherwise it falls through
        // and rebuilds.
        nfcFeatureComponent?.let { nfcFeature ->
            nfcFeature.feature?.let { result ->
                return@create result
            }
        }
        return createNfcFeature()
    }

    private fun createNfcFeature(): NfcFeature {
        val dependencies = dependenciesProvider.get()
        val featuresComponentsStore = dependencies.featuresComponentsStore
        val componentFactory = NfcFeatureComponentFactory
        // Reuse the component kept in the weak store, or create and store a new one
        val component = featuresComponentsStore.weakStore[NfcFeature::class.java]?.get() as? NfcFeatureComponent
            ?: componentFactory.create(dependencies).also {
                featuresComponentsStore.weakStore[NfcFeature::class.java] = WeakReference(it)
            }
        // Caches whichever component was found or built, so the next create call skips the store
        // lookup.
        nfcFeatureComponent = component as NfcFeatureComponent
        return nfcFeatureComponent!!.feature
    }
}
