package consumers

/**
 * Receives the values pushed into a state store or an event bus.
 */
interface EventConsumer<T> {

    fun accept(value: T)
}
