package com.yandex.pay.feature.nfc.impl.internal.di

import javax.inject.Scope

/**
 * Bindings that live as long as one NFC feature component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NfcFeatureScope
