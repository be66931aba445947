/*
 * Pins views during scrolling by moving a view between two containers. Callers register pairs with
 * addStickyPair. The scroll listener is active only while the view is attached, and on every
 * scroll change it visits each pair and takes the first child of whichever container holds it.
 * When scrollY passes the offset where the non-sticky container starts, the child moves to the
 * sticky container; scrolling back above that offset moves it back.
 */
package ru.welnonix.common.ui.custom_view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver

// Kind of a tricky solution of moving view to another parent if scroll pass this view Y coordinate.
// Do not touch it :)
class StickyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseScrollView(context, attrs) {

    data class StickyViewPair(
        val stickyContainer: ViewGroup,
        val notStickyContainer: ViewGroup)

    /**
     * Nothing in this class removes pairs, so each registered pair is checked on every scroll
     * event.
     */
    private val pairs = arrayListOf<StickyViewPair>()
    /**
     * These two arrays are reused for every pair and every event, and are overwritten on each
     * call.
     */
    private val parentLocation = intArrayOf(0, 0)
    private val scrollLocation = intArrayOf(0, 0)

    private val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener

    init {
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            pairs.forEach {
                // Only the child at index 0 counts. If both containers are empty, getChildAt
                // returns null and the pair is skipped.
                val vChild = when (it.notStickyContainer.childCount > 0) {
                    true -> it.notStickyContainer.getChildAt(0)
                    false -> it.stickyContainer.getChildAt(0)
                }

                vChild?.let { child ->
                    it.stickyContainer.getLocationInWindow(parentLocation)
                    getLocationInWindow(scrollLocation)
                    // For example, with the scroll view and sticky container both at window Y 200
                    // and the non-sticky container at y 500 in its parent, startHeight is 500.
                    val startHeight: Float = scrollLocation[1] - parentLocation[1] + it.notStickyContainer.y
                    when {
                        // The parent checks mean the child moves only once per crossing, not on
                        // every scroll event.
                        scrollY > startHeight && child.parent == it.notStickyContainer -> {
                            it.notStickyContainer.removeView(child)
                            it.stickyContainer.addView(child)
                        }

                        scrollY <= startHeight && child.parent == it.stickyContainer -> {
                            it.stickyContainer.removeView(child)
                            it.notStickyContainer.addView(child)
                        }
                    }
                }
            }
        }
    }

    fun addStickyPair(stickyContainer: ViewGroup, notStickyContainer: ViewGroup) {
        pairs.add(StickyViewPair(stickyContainer, notStickyContainer))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same listener instance is added here and removed on detach, so it lives only while
        // the view is attached.
        viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onDetachedFromWindow()
    }
}
