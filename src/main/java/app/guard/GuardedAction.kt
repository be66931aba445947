/*
 * Runs a stored action only when check() over the given matchers returns true, else does nothing.
 */
package app.guard

import ru.welnonix.common.ui.executor.ExecutionMatcher
import ru.welnonix.common.ui.executor.check

class GuardedAction(
    private vararg val matchers: ExecutionMatcher,
    private val execution: () -> Unit
) {

    fun executeIfMatched() {
        if (matchers.check()) {
            execution()
        }
    }
}
