/*
 * Turns a payment error code into a localized message. The code is first tried as an integer, and
 * each listed number or range selects its own string resource. Codes that are not listed, whether
 * numeric or not, fall back to err_payment.
 */
package ru.welnonix.util

import android.content.Context
import ru.welnonix.R

fun getVerbosePaymentError(context: Context, errorCode: String?): String {
    // A null code yields an empty string rather than the generic message.
    errorCode ?: return ""
    // Numeric codes and alphanumeric codes are mapped separately
    val intCode = errorCode.toIntOrNull()
    // toIntOrNull accepts a leading minus sign, so "-5" takes the numeric branch, while "N7" or "
    // 5" with a space goes to the string branch.
    val stringRes = if (intCode != null) {
        // The range -215..-206 covers the ten codes from -215 up to -206 inclusive, which share a
        // message with -200 and -201.
        when (intCode) {
            5, 6, 9, 12, 13, 21, 30, 52, 53, 56, 62, 63, 65, 76, 77, 78, 80, 81, 82, 83, 84, 86, 89, 92, 96 -> R.string.yandex_error_refuse_go_to_bank
            14 -> R.string.yandex_error_refuse_wrong_card_number
            19 -> R.string.yandex_error_refuse_repeated_transaction
            41, 43, 75 -> R.string.yandex_error_refuse
            51 -> R.string.yandex_error_not_enough_funds
            54 -> R.string.yandex_error_card_expired
            55 -> R.string.yandex_error_refuse_wrong_pin
            57 -> R.string.yandex_error_refused_by_system
            58 -> R.string.yandex_error_card_not_served
            61 -> R.string.yandex_error_card_exceed_limit
            120 -> R.string.yandex_error_refuse_try_another_method
            -5 -> R.string.yandex_error_auth_not_found
            -6 -> R.string.yandex_error_auth_cancel_not_found
            -200, -201, in -215..-206 -> R.string.yandex_error_fraud
            -202 -> R.string.yandex_error_limit_exceed_single_operation
            -203 -> R.string.yandex_error_limit_day_exceed
            -204 -> R.string.yandex_error_sum_exceed
            -205 -> R.string.yandex_error_card_country
            -300 -> R.string.yandex_error_inner
            -301 -> R.string.yandex_error_wrong_query_format
            -302 -> R.string.yandex_error_service_not_available
            else -> R.string.err_payment
        }
    } else {
        // Matching is exact, so a differently cased code such as "n7" falls back to err_payment.
        when (errorCode) {
            "N7" -> R.string.yandex_error_wrong_cvv
            "BL08" -> R.string.yandex_error_fraud_suspicion
            "BL09", "ER03", "ER06", "ER07", "LM01", "LM02", "LM03", "LM04", "LM05", "LM06" -> R.string.yandex_error_another_method
            "ER08" -> R.string.yandex_error_not_enough_funds
            else -> R.string.err_payment
        }
    }
    // The message is resolved for the context's current locale.
    return context.getString(stringRes)
}
