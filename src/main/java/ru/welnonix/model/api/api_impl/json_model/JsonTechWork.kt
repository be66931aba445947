/*
 * Describes one technical-works notice parsed by Gson, with optional start and end times and a
 * message that may contain {timeFrom} and {timeTill} placeholders. The time helpers compare that
 * window with the device clock at the moment of the call. setTimezones moves both bounds into the
 * device's default zone. scheduleStart registers a StartAlriNoJob after the start offset and keeps
 * its id, so that cancelScheduledStart can cancel the job later. getStartOffset, getCloseOffset
 * and scheduleStart dereference their bound with !!, so they throw when that bound is null.
 */
package ru.welnonix.model.api.api_impl.json_model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import ru.welnonix.model.job.StartAlriNoJob

class JsonTechWork(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("subject")
        var subject: String? = null,

        @SerializedName("message")
        private var message: String,

        @SerializedName("timeFrom")
        var timeFrom: DateTime? = null,

        @SerializedName("timeTo")
        var timeTo: DateTime? = null
) {
        /**
         * Set only by scheduleStart; until then it is null and cancelScheduledStart does nothing,
         * and each later scheduleStart replaces the stored id.
         */
        var startAlriNoJobId: Int? = null
                private set

        fun getMessage(): String? =
                if (hasFormattedMessage()) {
                        // Runs only when both placeholders are present, e.g. 'from {timeFrom} to
                        // {timeTill}' becomes 'from %s to %s'.
                        message.replace(TIME_FROM_ARGUMENT.toRegex(), TIME_STRING_TO_REPLACE).replace(TIME_TILL_ARGUMENT.toRegex(), TIME_STRING_TO_REPLACE)
                } else {
                        message
                }

        fun setMessage(message: String) {
                this.message = message
        }

        /**
         * Joda intervals include the start and exclude the end; Interval throws if timeTo lies
         * before timeFrom.
         */
        fun isActive(): Boolean = timeFrom?.let { timeFrom -> timeTo?.let { timeTo -> Interval(timeFrom, timeTo).contains(DateTime()) } } ?: false

        fun startsInFuture(): Boolean = timeFrom?.isAfter(DateTime()) ?: false

        /**
         * Milliseconds until the start, negative once the start has passed.
         */
        fun getStartOffset(): Long = timeFrom!!.millis - DateTime().millis

        fun getCloseOffset(): Long = timeTo!!.millis - DateTime().millis

        /**
         * Возвращает целое количество минут для отображения в сообщении.
         * Если смещение плохое возвращается по умолчанию значение для сообщения.
         */
        val startOffsetInMinutesForMessage: Int
                get() {
                        // toMinutes truncates: 90 seconds left gives 1, and 30 seconds gives 0.
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(getStartOffset()).toInt()

                        // Anything outside 1..15 falls back to 15, e.g. 40 minutes ahead shows 15,
                        // and so does a start already passed.
                        return if (minutes <= 0 || minutes > ORDER_CHECKOUT_ERROR_START_OFFSET_FOR_MESSAGE) {
                                ORDER_CHECKOUT_ERROR_START_OFFSET_FOR_MESSAGE
                        } else minutes
                }

        fun setTimezones() {
                // Changes nothing unless both bounds are set; the instants stay the same and only
                // their zone changes.
                timeFrom?.let { timeFrom -> timeTo?.let { timeTo -> this.timeFrom = timeFrom.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault())); this.timeTo = timeTo.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault())) } }
        }

        /**
         * matches needs the whole string; (?s) lets . cross line breaks, so a multi-line message is
         * treated as formatted too.
         */
        fun hasFormattedMessage(): Boolean =
                !TextUtils.isEmpty(message) && message.matches(TIME_FROM_ARGUMENT_REGEX.toRegex()) && message.matches(TIME_TILL_ARGUMENT_REGEX.toRegex())

        fun scheduleStart() {
                // The offset is computed at call time, so a start already passed gives a negative
                // delay.
                startAlriNoJobId = StartAlriNoJob.scheduleExactJob(getStartOffset())
        }

        fun cancelScheduledStart() {
                startAlriNoJobId?.let { StartAlriNoJob.cancelJob(it) }
        }

        /**
         * Ignores subject and the job id; DateTime equality also compares the zone, so
         * setTimezones can make two otherwise equal notices unequal.
         */
        override fun equals(other: Any?): Boolean =
                this === other ||
                        (other != null && javaClass == other.javaClass &&
                                (other as JsonTechWork).let { other ->
                                        id == other.id &&
                                        message == other.message &&
                                        timeFrom == other.timeFrom &&
                                        if (timeTo != null) timeTo == other.timeTo else other.timeTo == null
                                })

        /**
         * Uses the same fields as equals, so equal notices hash alike.
         */
        override fun hashCode(): Int =
                31 * (31 * (31 * id + message.hashCode()) + (timeFrom?.hashCode() ?: 0)) + (timeTo?.hashCode() ?: 0)

        override fun toString(): String =
                "JsonTechWork{id=${id}, subject='${subject}', message='${message}', timeFrom=${timeFrom}, timeTo=${timeTo}}"

        companion object {
                private const val TIME_STRING_TO_REPLACE = "%s"

                private const val TIME_FROM_ARGUMENT = "\\{timeFrom\\}"
                private const val TIME_FROM_ARGUMENT_REGEX = "(?s).*$TIME_FROM_ARGUMENT.*"

                private const val TIME_TILL_ARGUMENT = "\\{timeTill\\}"
                private const val TIME_TILL_ARGUMENT_REGEX = "(?s).*$TIME_TILL_ARGUMENT.*"

                // значение по умолчанию для воременного смещения в минутах, которое выводится в сообщении
                private const val ORDER_CHECKOUT_ERROR_START_OFFSET_FOR_MESSAGE = 15
        }
}
