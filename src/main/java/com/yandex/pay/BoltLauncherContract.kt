/*
 * Builds the Intent that starts a payment from contract params, then turns the returned result
 * code and Intent back into a YPayResult. createIntent returns null when the params carry no
 * payment session. parseResult maps PAY_RESULT_CODE to the parcelable stored under RESULT_KEY,
 * cancellation to Cancelled, and any other code to a Failure.
 */
package com.yandex.pay

import android.app.Activity
import android.content.Context
import android.content.Intent

@Suppress("UNCHECKED_CAST")
public class BoltLauncherContract {

    public fun createIntent(context: Context, input: YPayContractParams): Intent? {
        // The session is cast to BoltPaymentSession, so any other PaymentSession implementation
        // throws ClassCastException here.
        val paymentSession = input.paymentSession?.toBoltSession() ?: return null
        return paymentSession.sessionComponent.intentFactory
            .createIntent(
                paymentData = input.paymentData,
                requiredFeatureFlags = emptySet(),
            )
    }

    public fun parseResult(resultCode: Int, intent: Intent?): YPayResult {
        return when (resultCode) {
            PAY_RESULT_CODE -> parseResultFrom(intent)
            Activity.RESULT_CANCELED -> YPayResult.Cancelled
            else -> YPayResult.Failure("invalid result code", null)
        }
    }

    private fun parseResultFrom(result: Intent?): YPayResult {
        val returnedResult = result?.getParcelableExtra<YPayResult>(RESULT_KEY)
        // A null Intent or a missing extra both yield this Failure instead of null.
        return returnedResult ?: invalidIntentParsingError()
    }

    private fun invalidIntentParsingError() = YPayResult.Failure("invalid intent parsing", null)

    public companion object {
        public const val PAY_RESULT_CODE: Int = 1
        public const val RESULT_KEY: String = "result_key"
    }
}
