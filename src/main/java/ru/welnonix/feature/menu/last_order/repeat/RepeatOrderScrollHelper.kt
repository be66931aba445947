/*
 * Restyles the top and bottom dividers of a slide-down layout as its recycler scrolls vertically.
 * Once setRecyclerViewScrollListener is called, each scroll change reads the current offset and
 * passes it to both divider updates. The top divider animates its side margins between a 16 dp
 * inset and zero, depending on whether the content has scrolled past the first item's padding. The
 * bottom divider changes colour depending on how near the list is to its end. maxScrollOffset and
 * topDividerAnimator carry state from one scroll event to the next.
 */
package ru.welnonix.feature.menu.last_order.repeat

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.SlideDownBinding2 as SlideDownBinding
import app.extensions.DisplayUnits
import ru.welnonix.R

class RepeatOrderScrollHelper(context: Context, private val binding: SlideDownBinding) {

    private val vanillaColor = ContextCompat.getColor(context, R.color.divider_vanilla_light)
    private val boneColor = ContextCompat.getColor(context, R.color.gray200)
    private val topDividerMargin = DisplayUnits.dpToPxRounded(16)
    private val recyclerTopItemPadding = DisplayUnits.dpToPxRounded(29)
    private val recyclerBottomPadding = DisplayUnits.dpToPxRounded(17)

    /**
     * Offset recorded while the recycler sat at its bottom; it stays 0 until the bottom is
     * reached, and the colour check treats 0 as not yet known.
     */
    private var maxScrollOffset = 0
    /**
     * Last margin animation started, kept so a new one is not started while it is still running.
     */
    private var topDividerAnimator: Animator? = null

    @Suppress("CheckResult")
    private fun animateTopDividerMargin(fromMargin: Int, toMargin: Int) {
        // No animator is created or stored when the margin already equals the target.
        if (fromMargin == toMargin) return
        ValueAnimator.ofInt(fromMargin, toMargin).apply {
            duration = DIVIDER_ANIMATION_DURATION
            addUpdateListener {
                with(binding.dividerTop) {
                    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = animatedValue as Int
                    layoutParams.marginEnd = animatedValue as Int
                    this.layoutParams = layoutParams
                }
            }
            start()
            topDividerAnimator = this
        }
    }

    @Suppress("CheckResult")
    private fun setTopDividerMargin(verticalScrollOffset: Int) {
        // True while the offset is inside the first item's top padding; e.g. with a padding of 29
        // px, an offset of 20 gives 20 - 29 = -9, so the list still counts as at the top.
        val isScrolledToTop = (verticalScrollOffset - recyclerTopItemPadding) < 0

        val isAnimationRun = topDividerAnimator?.isRunning == true

        // Scroll events that arrive while an animation runs are ignored; a later event checks
        // again and picks the right target.
        if (!isScrolledToTop && !isAnimationRun) {
            val fromMargin = with(binding.dividerTop.layoutParams) {
                (this as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
            }
            animateTopDividerMargin(fromMargin, 0)
        } else if (isScrolledToTop && !isAnimationRun) {
            val fromMargin = with(binding.dividerTop.layoutParams) {
                (this as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
            }
            animateTopDividerMargin(fromMargin, topDividerMargin)
        }
    }

    /**
     * The work is posted to run later on the UI thread, so the canScrollVertically checks see the
     * recycler's state after the current event.
     */
    fun setBottomDividerColor(verticalScrollOffset: Int) = binding.recycler.post {
        val isFullVisiblity =
            !binding.recycler.canScrollVertically(-1) && // is scrolled to top
                    !binding.recycler.canScrollVertically(1) // is scrolled to bottom
        if (isFullVisiblity) {
            // recycler can't scroll
            binding.dividerBottom.setBackgroundColor(boneColor)
        } else {
            val isScrollButtom = !binding.recycler.canScrollVertically(1)
            if (isScrollButtom) maxScrollOffset = verticalScrollOffset
            // Bone marks the list as near its end; e.g. with maxScrollOffset 500 and offset 490
            // the gap is 10, below a 17 px padding.
            val color = if (
                maxScrollOffset != 0 &&
                (maxScrollOffset - verticalScrollOffset) < recyclerBottomPadding
            ) {
                boneColor  // recycler scrolled to bottom
            } else {
                vanillaColor // recycler not scrolled to bottom
            }
            binding.dividerBottom.setBackgroundColor(color)
        }
    }

    /**
     * Must be called for any divider updates to happen; the constructor does not register the
     * listener.
     */
    fun setRecyclerViewScrollListener() {
        binding.recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            val verticalScrollOffset = binding.recycler.computeVerticalScrollOffset()
            setTopDividerMargin(verticalScrollOffset)
            setBottomDividerColor(verticalScrollOffset)
        }
    }

    private companion object {
        const val DIVIDER_ANIMATION_DURATION = 300L
    }
}
