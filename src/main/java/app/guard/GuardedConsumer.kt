/*
 * Hands a value to the stored consumer only when check() over the matchers returns true; otherwise
 * drops it.
 */
package app.guard

import ru.welnonix.common.ui.executor.ExecutionMatcher
import ru.welnonix.common.ui.executor.check

class GuardedConsumer<Value : Any?>(
    private vararg val matchers: ExecutionMatcher,
    private val execution: (Value) -> Unit
) {

    fun executeIfMatched(value: Value) {
        if (matchers.check()) {
            execution(value)
        }
    }
}
