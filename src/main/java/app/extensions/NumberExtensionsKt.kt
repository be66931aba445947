/*
 * Formats amounts, compares doubles within 1e-6 and reads a Long id out of a LongId.
 */
package app.extensions

import kotlin.math.abs
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId

fun Double.formatAmount(): String {
    // 5.0 prints as "5", while 5.25 goes on to %s and prints "5.25".
    if (this % 1.0 == 0.0) {
        return String.format("%.0f", this)
    }
    return String.format("%s", this)
}

fun Double.approxEquals(other: Double) = abs(this - other) < 0.000_001

val IId.longId: Long
    get() = (this as LongId).id
