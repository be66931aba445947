/*
 * Binds the NFC interfaces to their implementations for the feature component.
 */
package com.yandex.pay.feature.nfc.impl.internal.di

import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.impl.internal.NfcFeatureImpl
import com.yandex.pay.feature.nfc.impl.internal.tools.availability.INfcHardWareContract
import com.yandex.pay.feature.nfc.impl.internal.tools.availability.NfcHardWareContract
import dagger.Binds
import dagger.Module

@Module
internal interface NfcFeatureModule {

    /**
     * Scoped, so one NfcFeatureImpl serves the whole component.
     */
    @NfcFeatureScope
    @Binds
    fun bindNfcFeature(impl: NfcFeatureImpl): NfcFeature

    /**
     * This binding has no scope here, unlike the feature binding above.
     */
    @Binds
    fun bindHardWareContract(impl: NfcHardWareContract): INfcHardWareContract
}
