package ru.welnonix.util

import android.content.Context
import ru.welnonix.R

/**
 * Messages for the result codes ("RC") that the bank's pages hand back.
 */
object ErrorCodeUtils {

    /**
     * The card payment error, with the bank's code in brackets when the page gave one.
     */
    @JvmStatic
    fun getMessage(context: Context, resultCode: String?): String {
        val message = context.getString(R.string.card_payment_error)
        return if (resultCode.isNullOrEmpty()) message else "$message ($resultCode)"
    }
}
