/*
 * Models a saved bank card as a payment method and converts it between a payment-service response,
 * a flat JsonObject for storage and masked display strings. The response constructor reshapes the
 * masked number and parses the compact expiry, while the JsonObject constructor reads back what
 * the json getter writes, with the expiry as an ISO string. updateCardInfo later refreshes the
 * display fields and expiry from a newer response, and every masked-number getter derives from
 * pan.
 */
package ru.welnonix.domain.model.payment

import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.joda.time.chrono.ISOChronology
import ru.welnonix.data.network.model.payment.JsonSberbankCardResponse
import ru.welnonix.feature.cart.pay.CardExpiryChecker
import ru.welnonix.util.JsonMapConverter
import ru.welnonix.util.formatDate

abstract class BaseBankCard(
    var primaryId: Long,
    val pan: String,
    var expiryDate: DateTime,
    var bgImageUrl: String = "",
    var previewImageUrl: String = "",
    var previewExpiredImageUrl: String = "",
    var textColor: String = ""
) : IPaymentMethod {

    /**
     * Supplied by each subclass; it takes part in equals and hashCode.
     */
    abstract val reference: String

    /**
     * Worked out once from pan, so the type id written by json is never read back.
     */
    val type: BankCardType = BankCardType.getByCardNumber(pan)
    override val paymentType: PaymentType = PaymentType.PAYMENT
    var lastUpdate: DateTime? = null
    var isSelected = false

    var lastPayedDate: Long = 0

    val expireDateAsString: String
        get() = formatDate(expiryDate, "MM/yy")

    /**
     * Example: pan "1234567890123456" gives "**** 3456", and a pan of four characters or fewer
     * gives "".
     */
    val fourStaredPan: String
        get() =
            if (pan.length > 4)
                "**** " + pan.takeLast(LAST_UNMASKET_NUMBER_COUNT)
            else ""

    val profileStaredPan: String
        get() =
            if (pan.length > 4)
                "** " + pan.takeLast(LAST_UNMASKET_NUMBER_COUNT)
            else ""

    /**
     * Prefixes two more stars, so "1234567890123456" gives "**** 3456", but a short pan gives "**"
     * rather than an empty string.
     */
    val profileFourStaredPan: String
        get() = "**$profileStaredPan"

    /**
     * The masked number the basket shows, e.g. "**** 1234"; empty for four digits or fewer.
     */
    val basketStaredPan: String
        get() = fourStaredPan

    /**
     * The pan followed by the expiry month and two-digit year, e.g. pan + "1118" for November
     * 2018.
     */
    val uniqueCode: String
        get() = pan + formatDate(expiryDate, "MMyy")

    /**
     * Builds a card from a service response: convertPanToLocalFormat reshapes the pan and
     * parseExpireDate parses the expiry, while primaryId starts at 0.
     */
    constructor(json: JsonSberbankCardResponse) : this(
        0,
        convertPanToLocalFormat(json.pan),
        BaseBankCard.parseExpireDate(json.expiryDate),
        json.bgImageUrl,
        json.previewImageUrl,
        json.previewExpiredImageUrl,
        json.textColor
    )

    /**
     * Reads the form written by json: the pan and expiry keys must be present, and a missing image
     * or colour key falls back to "". The expiry is set to ISOChronology.
     */
    constructor(json: JsonObject) : this(
        0,
        json.get(JSON_KEY_PAN).asString,
        DateTime.parse(json.get(JSON_KEY_EXPIRY_DATE).asString)
            .withChronology(ISOChronology.getInstance()),
        json.get(JSON_KEY_BG_IMAGE_URL)?.asString ?: "",
        json.get(JSON_KEY_PREVIEW_IMAGE_URL)?.asString ?: "",
        json.get(JSON_KEY_PREVIEW_EXPIRED_IMAGE_URL)?.asString ?: "",
        json.get(JSON_KEY_TEXT_COLOR)?.asString ?: "",
    ) {
        // An absent key leaves lastUpdate null; otherwise the stored ISO string is parsed back.
        lastUpdate = json.get(JSON_KEY_LAST_UPDATE)?.asString?.let(::DateTime)
    }

    /**
     * Flattens the card into string pairs. primaryId, isSelected and lastPayedDate are not stored,
     * and lastUpdate is written only when set.
     */
    override val json: JsonObject
        get() {
        val map = HashMap<String, String>()

        map["pay.service"] = serviceName
        map[JSON_KEY_PAN] = pan
        map[JSON_KEY_TYPE] = type.id.toString()
        map[JSON_KEY_EXPIRY_DATE] = expiryDate.toString()
        map[JSON_KEY_BG_IMAGE_URL] = bgImageUrl
        map[JSON_KEY_PREVIEW_IMAGE_URL] = previewImageUrl
        map[JSON_KEY_PREVIEW_EXPIRED_IMAGE_URL] = previewExpiredImageUrl
        map[JSON_KEY_TEXT_COLOR] = textColor

        lastUpdate?.let {
            map[JSON_KEY_LAST_UPDATE] = it.toString()
        }

        return JsonMapConverter.toJsonObject(map)
    }

    /**
     * Requires the same runtime class and also compares mutable fields such as isSelected and
     * lastUpdate, so toggling selection changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseBankCard

        if (primaryId != other.primaryId) return false
        if (pan != other.pan) return false
        if (expiryDate != other.expiryDate) return false
        if (bgImageUrl != other.bgImageUrl) return false
        if (previewImageUrl != other.previewImageUrl) return false
        if (previewExpiredImageUrl != other.previewExpiredImageUrl) return false
        if (textColor != other.textColor) return false
        if (type != other.type) return false
        if (lastUpdate != other.lastUpdate) return false
        if (isSelected != other.isSelected) return false
        if (paymentType != other.paymentType) return false
        if (reference != other.reference) return false

        return true
    }

    /**
     * Uses the same fields as equals, so the hash changes after updateCardInfo or a selection
     * change; a card must not be changed while a hashed collection holds it.
     */
    override fun hashCode(): Int {
        var result = primaryId.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + expiryDate.hashCode()
        result = 31 * result + bgImageUrl.hashCode()
        result = 31 * result + previewImageUrl.hashCode()
        result = 31 * result + previewExpiredImageUrl.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + reference.hashCode()
        return result
    }

    /**
     * Leaves pan, primaryId and type unchanged and stamps lastUpdate with the current time.
     */
    open fun updateCardInfo(jsonInfo: JsonSberbankCardResponse) {
        lastUpdate = DateTime.now()
        bgImageUrl = jsonInfo.bgImageUrl
        previewImageUrl = jsonInfo.previewImageUrl
        previewExpiredImageUrl = jsonInfo.previewExpiredImageUrl
        textColor = jsonInfo.textColor
        expiryDate = BaseBankCard.parseExpireDate(jsonInfo.expiryDate)
    }

    override fun toString(): String {
        // Example: the type followed by " ***3456 (до 11/18) ", ending with a space.
        return "$type ***${pan.substring(pan.length - 4)} (до $expireDateAsString) "
    }

    /**
     * Evaluated on every access through CardExpiryChecker, so it follows the current expiryDate.
     */
    val isExpired: Boolean
        get() = CardExpiryChecker.isExpired(this)

    companion object {

        const val LAST_UNMASKET_NUMBER_COUNT = 4

        const val JSON_KEY_PAN = "bankcard.pan"
        const val JSON_KEY_TYPE = "bankcard.type"
        const val JSON_KEY_EXPIRY_DATE = "bankcard.exp_date"
        const val JSON_KEY_BG_IMAGE_URL = "bankcard.bg.image.url"
        const val JSON_KEY_PREVIEW_IMAGE_URL = "bankcard.bg.preview.url"
        const val JSON_KEY_PREVIEW_EXPIRED_IMAGE_URL = "bankcard.bg.preview.expired.url"
        const val JSON_KEY_TEXT_COLOR = "bankcard.text.color"
        const val JSON_KEY_LAST_UPDATE = "bankcard.last_update"

        // Преобразование строки в тот же вид, который мы получаем в getPan
        fun convertPanToLocalFormat(pan: String): String {
            var result = pan

            // Example: "427600XXXXXX1234" has X at indices 6 and 11, so "XXXXXX" becomes "|",
            // giving "427600|1234". A pan without X is returned unchanged.
            val firstMaskedChar = pan.indexOf("X")
            val lastMaskedChar = pan.lastIndexOf("X")
            if (firstMaskedChar >= 0 && lastMaskedChar >= 0) {
                val maskedPart = pan.substring(firstMaskedChar, lastMaskedChar + 1)
                result = pan.replace(maskedPart, "|")
            }

            return result
        }

        // Преобразование строки в Дату
        fun parseExpireDate(sberExpDate: String): DateTime {
            // Example: "201811" gives 1 November 2018 at midnight in the default time zone.
            // Non-digit input throws NumberFormatException, and Joda-Time rejects a month outside
            // 1 to 12.
            if (sberExpDate.length == 6) {
                // В сбер карты приходит в виде 201811
                val expYear = sberExpDate.substring(0, 4).toInt()
                val expMonth = sberExpDate.substring(4).toInt()
                return DateTime(expYear, expMonth, 1, 0, 0, 0, 0)
            } else if (sberExpDate.length == 4) {
                // В других видах карт может прийти в виде 1018
                val expYear = 2000 + sberExpDate.substring(2, 4).toInt()
                // For "1018" the month is 10 and the year is 2000 + 18, giving 1 October 2018.
                val expMonth = sberExpDate.substring(0, 2).toInt()
                return DateTime(expYear, expMonth, 1, 0, 0, 0, 0)
            }
            // Any other length falls back to the current moment, so the expiry becomes now.
            return DateTime.now()
        }
    }
}
