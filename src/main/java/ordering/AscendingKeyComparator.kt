/*
 * Sorts by the selected key in ascending order; compareValues puts null keys first.
 */
package ordering

class AscendingKeyComparator<T>(private val keySelector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(keySelector(a), keySelector(b))
}
