package events

import kotlinx.coroutines.flow.Flow

/**
 * The order reviews the user was asked for.
 */
interface ReviewStore {

    /**
     * Emits the id of each review request that the user has not seen yet.
     */
    fun observeNotViewed(): Flow<String>
}
