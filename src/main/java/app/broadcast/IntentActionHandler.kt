/*
 * Sealed broadcast handler type where OnAction matches an intent by exact action string; an intent
 * with a null action never matches.
 */
package app.broadcast

import android.content.Intent

sealed class IntentActionHandler() {
    data class OnAction(
        private val action: String,
        override val execution: (Intent) -> Unit
    ) : IntentActionHandler() {

        override fun matches(intent: Intent): Boolean = intent.action == action
    }

    abstract val execution: (Intent) -> Unit

    abstract fun matches(intent: Intent): Boolean
}
