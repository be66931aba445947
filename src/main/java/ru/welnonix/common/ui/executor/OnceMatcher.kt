/*
 * Matches on the first call only, because every call marks it executed, so all later calls return
 * false.
 */
package ru.welnonix.common.ui.executor

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class OnceMatcher : ExecutionMatcher() {

    private var isExecuted: Boolean = false

    override fun match(): Boolean {
        val result = !isExecuted
        isExecuted = true
        return result
    }
}
