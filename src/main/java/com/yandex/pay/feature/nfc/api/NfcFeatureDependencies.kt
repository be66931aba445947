/*
 * Lists what the host must supply to build the NFC feature component: app context, two routers,
 * the shared component store, coroutine dispatchers and metrics.
 */
package com.yandex.pay.feature.nfc.api

import android.content.Context
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

internal interface NfcFeatureDependencies {
    @get:ApplicationContext
    val applicationContext: Context

    val fullscreenRouter: FullscreenRouter
    val bottomSheetRouter: BottomSheetRouter
    /**
     * The factory caches the built NFC component in this store's weak map, keyed by the NfcFeature
     * class.
     */
    val featuresComponentsStore: FeaturesComponentsStore
    val coroutineDispatchers: CoroutineDispatchers
    val metrica: Metrica
}
