/*
 * Defines the steps of the redirect payment flow, from waiting for a redirect id to returning a
 * final YPayResult that wraps the outcome.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import com.yandex.pay.YPayResult

import kotlin.jvm.JvmInline

sealed interface ChromeTabActivityState {

    data object WaitRedirectId : ChromeTabActivityState

    data object OpenRedirectApp : ChromeTabActivityState

    data object WaitRedirectApp : ChromeTabActivityState

    data object WaitPaymentResult : ChromeTabActivityState

    @JvmInline
    value class ReturnResult(val result: YPayResult) : ChromeTabActivityState
}
