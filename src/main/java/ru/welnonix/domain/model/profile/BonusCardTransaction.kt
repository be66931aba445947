/*
 * Builds a display-ready transaction from its JSON counterpart by copying fields and reformatting
 * the server's UTC timestamp into a day, month and time string. Both formatters are shared
 * companion objects, so each construction sets the parser's time zone again before parsing.
 */
package ru.welnonix.domain.model.profile

import android.annotation.SuppressLint

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.model.api.api_impl.json_model.JsonBonusCardTransaction

@SuppressLint("SimpleDateFormat")
class BonusCardTransaction(jsonModel: JsonBonusCardTransaction) {
    var title: String? = null
    var icon: String
    var exp: Int
    var date: String? = null
    var amount: Int

    init {
        title = jsonModel.title
        icon = jsonModel.icon
        exp = jsonModel.exp
        // Only a ParseException is caught here, so a malformed date string does not abort
        // construction.
        try {
            SERVER_ISO_8601_DATE_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate = SERVER_ISO_8601_DATE_FORMAT.parse(jsonModel.date)
            date = DISPLAY_DATE_FORMAT.format(parsedDate)
        } catch (e: ParseException) {
            // Fall back to the raw server value when it cannot be parsed
            date = jsonModel.date
            Logger.e(e)
        }
        amount = jsonModel.amount
    }

    companion object {
        val SERVER_ISO_8601_DATE_FORMAT: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        /**
         * No time zone is set on this formatter, so SimpleDateFormat renders the parsed UTC
         * instant in the device's default zone.
         */
        val DISPLAY_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("dd MMMM, HH:mm")
    }
}
