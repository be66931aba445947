/*
 * Sorts by the selected key in descending order by swapping the arguments, so null keys come last.
 */
package ordering

class DescendingKeyComparator<T>(private val keySelector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(keySelector(b), keySelector(a))
}
