package events

import kotlinx.coroutines.flow.Flow

/**
 * The events after which the user's profile has changed on the server (sign-in, profile edits).
 */
interface UserEventSource {

    fun observeUserEvents(): Flow<Any>
}
