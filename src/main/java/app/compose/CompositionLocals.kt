/*
 * Holds a static composition local for an optional Set<Any>, null when nothing provides it.
 */
package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object CompositionLocals {

    val defaultLocal: ProvidableCompositionLocal<Set<Any>?> = staticCompositionLocalOf {
        null
    }
}
