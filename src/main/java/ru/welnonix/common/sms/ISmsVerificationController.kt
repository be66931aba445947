/*
 * Base for SMS verification controllers, where T is the type that starting consent returns.
 * Subclasses supply the filter action and the intent handling, and they share code parsing.
 */
package ru.welnonix.common.sms

import android.content.Intent
import android.text.TextUtils
import androidx.activity.ComponentActivity

abstract class ISmsVerificationController<out T>(
    protected open val activity: ComponentActivity,
    protected open val onCodeReceive: (code: String) -> Unit,
) {
    abstract fun onSmsIntentReceive(intent: Intent)
    abstract fun startSmsUserConsent(phoneNumber: String? = null): T
    abstract val filterAction: String

    /**
     * This splits on single spaces and returns the first token of exactly CODE_LENGTH digits. For
     * "Your code 4821 now" it returns "4821", while "1234." returns null.
     */
    protected fun parseOneTimeCode(rawSms: String): String? {
        rawSms.split(" ").forEach { code ->
            if (code.length == CODE_LENGTH && TextUtils.isDigitsOnly(code)) {
                return code
            }
        }
        return null
    }

    protected companion object {
        const val CODE_LENGTH = 4
    }
}
