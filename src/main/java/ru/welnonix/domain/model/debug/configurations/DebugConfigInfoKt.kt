/*
 * Copies a config entry, changing only its manual-mode flag and keeping its variant and value.
 */
@file:JvmName("DebugConfigInfoKt")

package ru.welnonix.domain.model.debug.configurations

fun DebugConfigInfo.updateManualMode(isManualMode: Boolean): DebugConfigInfo {
    // This when is exhaustive, so a new variant won't compile until it gets its own copy branch.
    return when(this) {
        is DebugConfigInfo.BooleanInfo ->
            copy(isManualMode = isManualMode)

        is DebugConfigInfo.NumberInfo ->
            copy(isManualMode = isManualMode)

        is DebugConfigInfo.StringInfo ->
            copy(isManualMode = isManualMode)

        is DebugConfigInfo.JsonInfo ->
            copy(isManualMode = isManualMode)
    }
}
