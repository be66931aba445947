/*
 * Gathers broadcast actions into one IntentFilter and a matching handler list, so each register
 * call adds to both.
 */
package app.broadcast

import android.content.Intent
import android.content.IntentFilter

class BroadcastActionRegistry {
    val filter = IntentFilter()
    val handlers = mutableListOf<IntentActionHandler>()

    fun register(action: String, execution: (Intent) -> Unit) {
        filter.addAction(action)
        handlers += IntentActionHandler.OnAction(action, execution)
    }
}
