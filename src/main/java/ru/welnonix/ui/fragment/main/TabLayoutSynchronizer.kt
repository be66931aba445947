package ru.welnonix.ui.fragment.main

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout
import ru.welnonix.common.ui.custom_view.scroll.StickyScrollView

/**
 * Keeps the category tabs and the menu scroll in step: scrolling selects the tab of the category
 * at the top of the screen, and a tapped tab scrolls its category to the top. [views] holds one
 * category view per tab, in tab order. Works only between [attach] and [detach].
 */
class TabLayoutSynchronizer(
    private val tabLayout: TabLayout,
    private val scrollView: StickyScrollView,
    private val views: List<View>,
    private val onTabClicked: () -> Unit
) {

    private val rect = Rect()
    private var isSelectingFromScroll = false
    private var isAttached = false

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        val index = findVisibleViewIndex()
        if (index >= 0 && index != tabLayout.selectedTabPosition) {
            isSelectingFromScroll = true
            tabLayout.getTabAt(index)?.select()
            isSelectingFromScroll = false
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = scrollToTab(tab)

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = scrollToTab(tab)
    }

    fun attach() {
        if (isAttached) return
        isAttached = true
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        tabLayout.addOnTabSelectedListener(tabListener)
    }

    fun detach() {
        if (!isAttached) return
        isAttached = false
        scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        tabLayout.removeOnTabSelectedListener(tabListener)
    }

    private fun scrollToTab(tab: TabLayout.Tab) {
        if (isSelectingFromScroll) return
        val view = views.getOrNull(tab.position) ?: return
        scrollView.smoothScrollTo(0, topInScroll(view) - tabLayout.height)
        onTabClicked()
    }

    /**
     * The last category whose top has passed the bottom of the tabs.
     */
    private fun findVisibleViewIndex(): Int {
        val line = scrollView.scrollY + tabLayout.height
        var index = -1
        views.forEachIndexed { i, view ->
            if (view.parent != null && topInScroll(view) <= line) index = i
        }
        return index
    }

    private fun topInScroll(view: View): Int {
        view.getDrawingRect(rect)
        scrollView.offsetDescendantRectToMyCoords(view, rect)
        return rect.top
    }
}
