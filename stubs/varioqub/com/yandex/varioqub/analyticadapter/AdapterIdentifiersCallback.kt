// Stand-in for Varioqub (com.yandex.varioqub:config, com.yandex.varioqub:appmetrica-adapter), which no registry serves:
// receives an id the analytics adapter was asked for.
package com.yandex.varioqub.analyticadapter

interface AdapterIdentifiersCallback {
    fun onSuccess(id: String)
}
