/*
 * True only if every matcher matches; stops at the first failure, and an empty array gives true.
 */
@file:JvmName("ExecutorKt")

package ru.welnonix.common.ui.executor

fun Array<out ExecutionMatcher>.check(): Boolean {
    var result = true
    for (matcher in this) {
        if (!matcher.match()) {
            result = false
            break
        }
    }
    return result
}
