/*
 * Resumes a suspended coroutine once a WebView reports its boolean result, ignoring the value
 * itself.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import android.webkit.ValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.Unit
import kotlin.coroutines.resume

internal class PaymentFragmentUpdateWebViewCallback(
    private val continuation: CancellableContinuation<Unit>
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // The isActive check skips a continuation that was already cancelled or completed.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
