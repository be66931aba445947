package app.events

/**
 * Values of streams whose emissions carry no data, only the fact that something happened.
 */
object Signals {

    /** The one value of a signal stream. */
    object Singleton2
}
