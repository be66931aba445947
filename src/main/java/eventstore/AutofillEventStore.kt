package eventstore

import event.AutofillEvent
import kotlinx.coroutines.flow.Flow

/**
 * The autofill events waiting to be handled: the triggered ones, the safe one and the one that a
 * no-op triggers.
 */
interface AutofillEventStore {

    suspend fun dropNoopEvent()

    fun isEmpty(): Boolean

    fun removeSafeEvent(): AutofillEvent?

    fun removeTriggersNoopEvent(): AutofillEvent?

    /**
     * Emits each triggered event; null while none is waiting.
     */
    fun observeTriggerEvent(): Flow<AutofillEvent?>
}
