package pager

/**
 * A pager page that wants to know when the user switches to it.
 */
interface PageSelectListener {
    fun onPageSelected()
}
