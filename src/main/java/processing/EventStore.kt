package processing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The last value an event processor put in, for the screens that observe it; empty until the
 * first update.
 */
class EventStore {

    private val values = MutableStateFlow<Any?>(null)

    val value: StateFlow<Any?> = values.asStateFlow()

    fun update(value: Any?) {
        values.value = value
    }
}
