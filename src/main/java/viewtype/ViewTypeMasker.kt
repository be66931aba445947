package viewtype

class ViewTypeMasker(
    private val viewTypes: IntArray,
    // By default all listed view types are masked with a value unique to this class
    private val viewTypeMaskProvider: () -> Int = { ViewTypeMasker::class.java.hashCode() }
) : ViewTypeMaskProvider {

    // All listed view types collapse to one mask value; any other type is returned unchanged.
    override fun getMask(viewType: Int): Int {
        return if (viewType in viewTypes) viewTypeMaskProvider() else viewType
    }

    override fun getMaskedViewTypes(): List<Int> {
        return viewTypes.toList()
    }
}
