/*
 * Models a debug configuration entry as a sealed, Parcelable hierarchy: each variant carries a
 * config key and a manual-mode flag plus its own typed value, so entries can pass between Android
 * components and callers can branch on the variant exhaustively.
 */
package ru.welnonix.domain.model.debug.configurations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class DebugConfigInfo(
    open val configKey: ConfigKey,
    open val isManualMode: Boolean
): Parcelable {
    @Parcelize
    data class BooleanInfo(
        override val configKey: ConfigKey,
        override val isManualMode: Boolean,
        val value: Boolean,
    ) : DebugConfigInfo(configKey, isManualMode)

    @Parcelize
    data class StringInfo(
        override val configKey: ConfigKey,
        override val isManualMode: Boolean,
        val value: String,
    ) : DebugConfigInfo(configKey, isManualMode)

    @Parcelize
    data class NumberInfo(
        override val configKey: ConfigKey,
        override val isManualMode: Boolean,
        val value: Int,
    ) : DebugConfigInfo(configKey, isManualMode)

    /**
     * The JSON value is kept as raw text next to clazz, a Class reference parceled along with it.
     */
    @Parcelize
    data class JsonInfo(
        override val configKey: ConfigKey,
        override val isManualMode: Boolean,
        val value: String,
        val clazz: Class<*>,
    ) : DebugConfigInfo(configKey, isManualMode)
}
