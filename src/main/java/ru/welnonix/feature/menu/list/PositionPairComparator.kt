/*
 * Orders nested pairs by the Int inside the second pair and ignores both T values.
 */
package ru.welnonix.feature.menu.list

import java.util.Comparator

class PositionPairComparator<T> : Comparator<Pair<T, Pair<T, Int>>> {
    /**
     * For example, (a,(b,3)) sorts before (c,(d,7)), and equal Ints compare as 0.
     */
    override fun compare(lhs: Pair<T, Pair<T, Int>>, rhs: Pair<T, Pair<T, Int>>) =
        compareValues(lhs.second.second, rhs.second.second)
}
