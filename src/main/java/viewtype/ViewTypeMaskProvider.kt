package viewtype

/**
 * Maps a view type to the mask decorators compare, so several view types can count as one.
 */
interface ViewTypeMaskProvider {
    fun getMask(viewType: Int): Int
    fun getMaskedViewTypes(): List<Int>
}
