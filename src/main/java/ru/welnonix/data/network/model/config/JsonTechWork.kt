/*
 * Holds one maintenance notice read by Gson: an id, subject, message text and optional start and
 * end times. The message may carry {timeFrom} and {timeTill} placeholders. When both are present,
 * message turns them into %s so the two times can be formatted in. The time helpers compare
 * timeFrom and timeTo with the current clock. setTimezones moves both times into the device's
 * default zone without changing the instants they mark. Equality and hashing use only id, raw
 * message and the two times.
 */
package ru.welnonix.data.network.model.config

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import java.util.TimeZone
import java.util.UUID

class JsonTechWork (var id: Int = 0,
                    var subject: String? = null,
                    @SerializedName("message")
                    private var rawMessage: String,
                    var timeFrom: DateTime? = null,
                    var timeTo: DateTime? = null) {

    companion object {
        /**
         * The backslashes escape the braces, so as a regex this matches the literal text
         * {timeFrom}; it is also embedded in the pattern below.
         */
        private const val TIME_FROM_ARGUMENT = "\\{timeFrom\\}"
        /**
         * (?s) lets the dot cross line breaks, and the surrounding .* make String.matches, which
         * needs a whole-string match, act as a contains test.
         */
        private const val TIME_FROM_ARGUMENT_REGEX = "(?s).*$TIME_FROM_ARGUMENT.*"
        private const val TIME_TILL_ARGUMENT = "\\{timeTill\\}"
        private const val TIME_TILL_ARGUMENT_REGEX = "(?s).*$TIME_TILL_ARGUMENT.*"
        private const val TIME_STRING_TO_REPLACE = "%s"
    }

    /**
     * Example: "From {timeFrom} to {timeTill}" reads as "From %s to %s", while text with only one
     * placeholder is returned unchanged; the setter stores the text as given.
     */
    var message: String
        get() = if (!hasFormattedMessage()) rawMessage else {
            rawMessage
                .replace(TIME_FROM_ARGUMENT.toRegex(), TIME_STRING_TO_REPLACE)
                .replace(TIME_TILL_ARGUMENT.toRegex(), TIME_STRING_TO_REPLACE)
        }
        set(value) { rawMessage = value }
    var startAlriNoJobId: UUID? = null

    /**
     * Milliseconds from now until timeTo (here) or timeFrom (next line); negative once that time
     * has passed, and throws NullPointerException when it is null.
     */
    fun getCloseOffset(): Long = timeTo!!.millis - DateTime().millis
    fun getStartOffset(): Long = timeFrom!!.millis - DateTime().millis

    /**
     * False for empty text; true only when both placeholders occur, in either order.
     */
    fun hasFormattedMessage(): Boolean {
        return if (TextUtils.isEmpty(rawMessage)) false else (
                rawMessage.matches(TIME_FROM_ARGUMENT_REGEX.toRegex())
                        && rawMessage.matches(TIME_TILL_ARGUMENT_REGEX.toRegex())
                )
    }

    /**
     * Joda intervals include the start and exclude the end; building the Interval throws
     * IllegalArgumentException if timeTo is before timeFrom.
     */
    fun isActive() = timeFrom != null && timeTo != null && Interval(timeFrom, timeTo).contains(DateTime())

    /**
     * Does nothing unless both times are set.
     */
    fun setTimezones() {
        if (timeFrom != null && timeTo != null) {
            timeFrom = timeFrom!!.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))
            timeTo = timeTo!!.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        }
    }
    /**
     * False when timeFrom is null.
     */
    fun startsInFuture(): Boolean = timeFrom != null && timeFrom!!.isAfter(DateTime())

    override fun toString(): String {
        return "JsonTechWork{" +
                "id=" + id +
                ", subject='" + subject + '\'' +
                ", message='" + rawMessage + '\'' +
                ", timeFrom=" + timeFrom +
                ", timeTo=" + timeTo +
                '}'
    }

    /**
     * subject and startAlriNoJobId are ignored, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as JsonTechWork
        if (id != that.id) return false
        if (rawMessage != that.rawMessage) return false
        if (timeFrom != that.timeFrom) return false
        return timeTo == that.timeTo
    }

    /**
     * Uses the same fields as equals, folded with the multiplier 31; a null time contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + rawMessage.hashCode()
        result = 31 * result + (timeFrom?.hashCode() ?: 0)
        result = 31 * result + (timeTo?.hashCode() ?: 0)
        return result
    }


}
