package app.callbacks

import org.joda.time.DateTime

/**
 * Gives a date and time, or null when there is none.
 */
interface DateTimeInvoker {
    operator fun invoke(): DateTime?
}
