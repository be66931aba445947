package app.callbacks

import org.joda.time.DateTime

/**
 * Takes a date and time, or null to clear it.
 */
interface DateTimeConsumer {
    operator fun invoke(deferredOrderTime: DateTime?)
}
