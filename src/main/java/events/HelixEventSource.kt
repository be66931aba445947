package events

import kotlinx.coroutines.flow.Flow

/**
 * The stream of server events (helix) that the features' event processors observe.
 */
interface HelixEventSource {

    fun helixEvents(): Flow<Any>
}
