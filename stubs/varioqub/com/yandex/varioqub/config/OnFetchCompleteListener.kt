// Stand-in for Varioqub (com.yandex.varioqub:config, com.yandex.varioqub:appmetrica-adapter), which no registry serves:
// told how a config fetch ended.
package com.yandex.varioqub.config

interface OnFetchCompleteListener {
    fun onSuccess()

    fun onError(message: String, error: FetchError)
}
