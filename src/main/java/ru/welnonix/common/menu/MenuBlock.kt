package ru.welnonix.common.menu

/**
 * One block of the menu feed: a dish category or a promo block (coupons, promo actions, stories)
 * placed among the categories. [position] is the block's place inside its parent category, as
 * the server gives it; a block at the very top of the feed is shown on the first screen.
 */
abstract class MenuBlock(val position: Int) {

    var isFirstScreen: Boolean = false
        private set

    fun setIsFirst(isFirst: Boolean) {
        isFirstScreen = isFirst
    }

    /**
     * The same block in the same place: equal data, the same position and the same first-screen
     * mark, which the blocks' equals() does not look at.
     */
    fun isSameAs(other: MenuBlock): Boolean =
        this == other && position == other.position && isFirstScreen == other.isFirstScreen
}
