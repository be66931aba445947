/*
 * Lazily builds one process-wide PayComponent using double-checked locking on a volatile field.
 */
package com.yandex.pay.di.pay

internal object PayComponentHolder {
    @Volatile
    private var payComponent: PayComponent? = null

    fun getInstance(): PayComponent = payComponent ?: synchronized(this) {
        payComponent ?: DaggerPayComponent.factory().create().also { payComponent = it }
    }
}
