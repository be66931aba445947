package events

import kotlinx.coroutines.flow.Flow

/**
 * Whether the app may show push notifications.
 */
interface PushSettings {

    /**
     * Emits whether notifications are allowed, now and on every change.
     */
    fun observeStatus(): Flow<Boolean>
}
