package events

import kotlinx.coroutines.flow.Flow

/**
 * The push messages received on this device.
 */
interface PushRepository {

    /**
     * Emits the id of each received message that the user has not seen yet.
     */
    fun observeNotViewed(): Flow<String>
}
