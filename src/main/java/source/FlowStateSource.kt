package source

import eventflow.EventFlow
import kotlinx.coroutines.flow.Flow

/**
 * An [EventFlow] backed by a coroutines [Flow].
 */
interface FlowStateSource : EventFlow {

    fun observeValues(): Flow<Any>
}
