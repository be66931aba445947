/*
 * Names the two payment form flows, web and native, that select the start screen.
 */
package com.yandex.pay.presentation.main

internal enum class PayFlow {
    WEB, NATIVE
}
