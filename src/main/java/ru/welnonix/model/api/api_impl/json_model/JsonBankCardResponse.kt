/*
 * Gson model of a bank card; expDateTime parses expDate into a Joda date.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class JsonBankCardResponse
(@field:SerializedName("pan_mask")
 var panMask: String = "", var reference: String = "", var source: String? = null, var scheme: String? = null,
 @field:SerializedName("exp_date")
 var expDate: String? = null,
 var id: Int = 0, var uuid: String? = null) {

    val expDateTime: DateTime
        get() {
            // Expects MMYY text: "0927" gives month 9 and year-of-century 27, with the other
            // fields taken from the current time; a null expDate throws.
            val month = Integer.parseInt(expDate!!.substring(0, 2))
            val year = Integer.parseInt(expDate!!.substring(2))
            return DateTime().withYearOfCentury(year).withMonthOfYear(month)
        }
}
