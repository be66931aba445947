package rule

/**
 * Reads a divider rule (Gap.rule): bit 1 allows a divider between two views of the same mask,
 * bit 2 between views of different masks. The default rule 3 allows both.
 */
object DividerRules {
    private const val BETWEEN_SAME = 1
    private const val BETWEEN_DIFFERENT = 2

    fun isBetweenSameAllowed(rule: Int): Boolean = rule and BETWEEN_SAME != 0

    fun isBetweenDifferentAllowed(rule: Int): Boolean = rule and BETWEEN_DIFFERENT != 0
}
