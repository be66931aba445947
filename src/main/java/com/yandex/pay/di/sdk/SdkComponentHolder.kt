/*
 * Lazily builds a single shared SdkComponent with double-checked locking and returns it on every
 * later call.
 */
package com.yandex.pay.di.sdk

import android.content.Context

internal object SdkComponentHolder {

    @Volatile
    private var sdkComponent: SdkComponent? = null

    private fun buildComponent(context: Context): SdkComponent {
        return DaggerSdkComponent.factory().create(context)
    }

    fun getInstance(context: Context): SdkComponent {
        // Only the first call's context is used; later callers get the stored graph whatever
        // context they pass.
        return sdkComponent ?: synchronized(this) {
            sdkComponent ?: buildComponent(context).also {
                sdkComponent = it
            }
        }
    }
}
