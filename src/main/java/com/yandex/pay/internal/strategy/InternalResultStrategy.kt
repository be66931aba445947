/*
 * Base strategy that turns an activity result into a YPayResult. RESULT_FIRST_USER means a
 * parcelable result stored under RESULT_KEY, RESULT_CANCELED means cancellation, and any other
 * code becomes a Failure.
 */
package com.yandex.pay.internal.strategy

import android.app.Activity
import android.content.Intent

import com.yandex.pay.YPayResult
import com.yandex.pay.internal.Constants.RESULT_KEY

internal abstract class InternalResultStrategy : PaymentStrategy {

    private fun parseResultFrom(result: Intent?): YPayResult =
        try {
            // A missing intent, a missing extra, a wrong type or any thrown exception is caught
            // and reported as a Failure, so nothing is thrown to the caller.
            checkNotNull(result?.getParcelableExtra(RESULT_KEY) as YPayResult?)
        } catch (t: Throwable) {
            YPayResult.Failure(/* message = */"invalid intent parsing", null)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): YPayResult = when (resultCode) {
        Activity.RESULT_FIRST_USER -> parseResultFrom(intent)
        Activity.RESULT_CANCELED -> YPayResult.Cancelled
        else -> YPayResult.Failure(/* message = */"invalid result code", null)
    }

    private companion object {
        @Deprecated("This was used only in native impl")
        const val PAY_RESULT_CODE = Activity.RESULT_FIRST_USER
    }
}
