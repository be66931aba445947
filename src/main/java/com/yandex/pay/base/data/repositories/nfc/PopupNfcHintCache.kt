/*
 * Stores one Boolean NFC hint flag in the injected SharedPreferences under a single fixed key. It
 * writes asynchronously with apply().
 */
package com.yandex.pay.base.data.repositories.nfc

import android.content.SharedPreferences

import com.yandex.pay.core.utils.cache.Cache

import javax.inject.Inject

internal class PopupNfcHintCache @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : Cache<Boolean> {

    private companion object {
        @Deprecated("We check state globally for all pay methods")
        const val TAG = "PopupNfcHintState"
    }

    /**
     * Writes false instead of removing the key. So get() after drop() returns false, the same as
     * the default for a flag that was never saved.
     */
    override fun drop() {
        sharedPreferences.edit()
            .putBoolean(TAG, false)
            .apply()
    }

    override fun get() = sharedPreferences.getBoolean(TAG, false)

    override fun save(value: Boolean) {
        sharedPreferences.edit()
            .putBoolean(TAG, value)
            .apply()
    }
}
