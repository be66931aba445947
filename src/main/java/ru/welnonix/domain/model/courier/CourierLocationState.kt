/*
 * Models connection states: connected, a typed data message, a disconnect with code and reason, or
 * a failure.
 */
package ru.welnonix.domain.model.courier

sealed class CourierLocationState<out T> {
    /**
     * Using Nothing with out variance lets these states fit any CourierLocationState<T>.
     */
    data object Connected : CourierLocationState<Nothing>()

    data class Message<out T>(
        val data: T
    ) : CourierLocationState<T>()

    data class Disconnected(
        val code: Int,
        val reason: String
    ) : CourierLocationState<Nothing>()

    data class Failure(val throwable: Throwable) : CourierLocationState<Nothing>()
}
