/*
 * Time and message helpers for AlriNo values, including building one from the network model in the
 * default time zone.
 */
package app.alrino

import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import ru.welnonix.data.network.model.config.JsonAlriNo
import ru.welnonix.domain.model.alrino.AlriNo

fun formatMessage(works: AlriNo): String {
    // Both placeholders must be present; otherwise the message is returned unchanged.
    return if (hasTimePlaceholders(works)) {
        works.message
            .replace("\\{timeFrom\\}".toRegex(), "%s")
            .replace("\\{timeTill\\}".toRegex(), "%s")
    } else {
        works.message
    }
}

fun getMillisUntilStart(works: AlriNo): Long {
    // Negative when the start has already passed.
    return works.timeFrom.millis - DateTime().millis
}

fun hasTimePlaceholders(works: AlriNo): Boolean {
    return works.message.isNotEmpty()
        && works.message.matches("(?s).*\\{timeFrom\\}.*".toRegex())
        && works.message.matches("(?s).*\\{timeTill\\}.*".toRegex())
}

fun isActive(works: AlriNo?): Boolean {
    // Checked before building the Interval, which rejects an end before its start; the end instant
    // itself counts as outside.
    return works != null && works.timeFrom < works.timeTo && Interval(works.timeFrom, works.timeTo).contains(
        DateTime()
    )
}

private fun DateTime?.toDefaultZone(): DateTime? {
    return this?.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))
}

fun fromJson(works: JsonAlriNo?): AlriNo? {
    // Missing times become now, so a value with both times missing has equal ends and isActive
    // returns false for it.
    return works?.let {
        AlriNo(
            message = it.message.orEmpty(),
            timeFrom = it.timeFrom?.toDefaultZone() ?: DateTime(),
            timeTo = it.timeTo?.toDefaultZone() ?: DateTime(),
        )
    }
}
