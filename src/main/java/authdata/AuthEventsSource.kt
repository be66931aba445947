package authdata

import kotlinx.coroutines.flow.Flow

/**
 * What happens to the user's session.
 */
interface AuthEventsSource {

    fun observe(): Flow<AuthEvent>
}

sealed class AuthEvent {

    /**
     * A screen needs a signed-in user.
     */
    object SignInRequired : AuthEvent()

    /**
     * The server no longer accepts the session.
     */
    object SessionExpired : AuthEvent()
}
