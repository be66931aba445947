/*
 * The generic two-argument forms return a when the values are equal. The vararg forms start from a
 * and fold in the remaining values with kotlin.math min or max.
 */
package ordering

import kotlin.math.max
import kotlin.math.min

public fun <K : Comparable<K>> maxOf(a: K, b: K): K {
    if (a >= b) return a else return b
}

public fun <T : Comparable<T>> minOf(a: T, b: T): T {
    if (a > b) return b else return a
}

/**
 * kotlin.math.min gives NaN if either argument is NaN, so a single NaN makes the whole result NaN.
 */
public fun minOf(a: Float, vararg other: Float): Float {
    var min = a
    for (e in other) min = min(min, e)
    return min
}
public fun maxOf(a: Float, vararg other: Float): Float {
    var max = a
    for (e in other) max = max(max, e)
    return max
}

public fun maxOf(a: Int, vararg other: Int): Int {
    var max = a
    for (e in other) max = max(max, e)
    return max
}
