/*
 * Wraps one bonus card transaction from its JSON model for a list screen. It copies the fields and
 * converts the server UTC timestamp into a local display string. It scales the amount for display
 * and supplies a DiffUtil callback for comparing list items.
 */
package ru.welnonix.model.api.api_impl

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import ru.welnonix.model.api.api_impl.json_model.JsonBonusCardTransaction
import ru.welnonix.util.ModelUtil

@SuppressLint("SimpleDateFormat") class BonusCardTransaction(jsonModel: JsonBonusCardTransaction) {
    var title: String?
    var icon: String
    var exp: Int
    var date: String? = null
    var amount: Int

    /**
     * The amount is kept in hundredths, and dividing by a Double keeps the fraction, so 12345 is
     * passed on as 123.45.
     */
    val displayAmount: String
        get() = ModelUtil.getThousandsSeparatedString(amount / 100f.toDouble(), true)

    init {
        this.title = jsonModel.title
        this.icon = jsonModel.icon
        this.exp = jsonModel.exp
        try {
            // The pattern treats 'Z' as literal text, so forcing UTC here is what makes the
            // timestamp read as UTC; DISPLAY_DATE_FORMAT then formats it in the device zone.
            SERVER_ISO_8601_DATE_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
            val date = SERVER_ISO_8601_DATE_FORMAT.parse(jsonModel.date)
            this.date = DISPLAY_DATE_FORMAT.format(date)
        } catch (e: ParseException) {
            // When parsing fails, the raw server string is shown instead.
            this.date = jsonModel.date
            e.printStackTrace()
        }

        this.amount = jsonModel.amount
    }

    companion object {
        val SERVER_ISO_8601_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val DISPLAY_DATE_FORMAT = SimpleDateFormat("dd MMMM, HH:mm")

        val DIFF_CALLBACK: DiffUtil.ItemCallback<BonusCardTransaction> = object : DiffUtil.ItemCallback<BonusCardTransaction>() {
            override fun areItemsTheSame(oldItem: BonusCardTransaction, newItem: BonusCardTransaction): Boolean {
                // The class does not override equals, so this is an identity check.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BonusCardTransaction, newItem: BonusCardTransaction): Boolean {
                return (oldItem.amount == newItem.amount
                        && oldItem.date == newItem.date
                        && oldItem.title == newItem.title
                        && oldItem.exp == newItem.exp
                        && oldItem.icon == newItem.icon)
            }
        }
    }
}
