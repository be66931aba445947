package eventsink

/**
 * Takes the events a processor hands on to the rest of the app.
 */
interface EventSink {

    fun send(event: Any)
}
