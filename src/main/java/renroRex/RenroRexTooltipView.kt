/*
 * A ConstraintLayout that inflates a promo tooltip into itself and shows a close button, one of
 * four arrow icons and a text container. On attach it pushes the close button below the status bar
 * and forwards taps on it to onClosePopupListener. showArrowAt shows a single arrow with optional
 * margins. updateTopMargin measures the title and subtitle and moves the container so its text
 * sits above an anchor Y, or applies a fixed margin instead.
 */
package renroRex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.ui.binding.PromoItemBinding
import extensions.dpToPxRounded
import tooltip.ArrowPosition

class RenroRexTooltipView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent set to true, the inflated views become children of this view, so every
     * binding view lives inside this ConstraintLayout.
     */
    private val binding: PromoItemBinding = PromoItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The click lambda reads this on each tap, so it can be set before or after attach; while it
     * is null, taps on close do nothing.
     */
    var onClosePopupListener: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The listener is registered again on every attach; setOnApplyWindowInsetsListener keeps
        // one listener per view, so a new one replaces the old.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

            val closeParams = binding.closeButton.layoutParams as ViewGroup.MarginLayoutParams
            // If the status bar is 24 px and 16.dpToPxRounded() gives 32, the close button's top
            // margin becomes 56.
            closeParams.topMargin = statusBarHeight + 16.dpToPxRounded()
            closeParams.marginEnd = 10.dpToPxRounded()

            binding.closeButton.layoutParams = closeParams

            // The insets are returned unchanged, not consumed.
            insets
        }

        binding.closeButton.setOnClickListener {
            onClosePopupListener?.invoke()
        }
    }

    /**
     * Only one arrow is visible after each call. A margin argument of 0 means keep the current
     * value, so this method cannot reset a margin to 0, and margins from earlier calls stay on
     * that icon.
     */
    fun showArrowAt(position: ArrowPosition, marginStart: Int, marginEnd: Int, topMargin: Int) {
        hideAllArrows()

        // The mapping does not follow the icon numbering: LEFT_UP uses iconTwo and RIGHT_DOWN uses
        // iconThree. Because the when is an expression, it must cover every ArrowPosition case.
        val target = when (position) {
            ArrowPosition.LEFT_UP_ARROW -> binding.iconTwo
            ArrowPosition.LEFT_DOWN_ARROW -> binding.iconOne
            ArrowPosition.RIGHT_UP_ARROW -> binding.iconFour
            ArrowPosition.RIGHT_DOWN_ARROW -> binding.iconThree
        }

        (target)
            .let { imageView ->

                (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {

                    if (topMargin != 0) {
                        this.topMargin = topMargin
                    }

                    if (marginStart != 0) {
                        this.marginStart = marginStart
                    }

                    if (marginEnd != 0) {
                        this.marginEnd = marginEnd
                    }

                    // Assigning the params back makes the view request a new layout, so the
                    // margins take effect.
                    imageView.layoutParams = this
                }

                imageView.visibility = View.VISIBLE
                imageView.requestLayout()
            }
    }

    /**
     * GONE rather than INVISIBLE, so hidden arrows take no space in the layout.
     */
    private fun hideAllArrows() {
        binding.iconOne.visibility = View.GONE
        binding.iconTwo.visibility = View.GONE
        binding.iconThree.visibility = View.GONE
        binding.iconFour.visibility = View.GONE
    }

    /**
     * anchorY takes priority over topMargin, and when both are 0 nothing changes. For example,
     * anchorY 800 with a subtitle 120 px and a title 60 px tall gives a top margin of 620, which
     * is negative if the anchor lies above the text height.
     */
    fun updateTopMargin(anchorY: Int = 0, topMargin: Int = 0) {
        // Both heights are measured even when no margin is applied.
        val descriptionHeight = binding.subtitleText.measureHeight()
        val headerHeight = binding.titleText.measureHeight()

        if (anchorY != 0 || topMargin != 0) {
            binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (anchorY != 0) {
                    this.topMargin = anchorY - descriptionHeight - headerHeight
                } else {
                    this.topMargin = topMargin
                }
            }
        }
    }

    /**
     * Once laid out, the text measures at its current width so that it wraps; before that the
     * width is unbounded. It also overwrites measuredWidth and measuredHeight until the next
     * layout pass.
     */
    private fun TextView.measureHeight(): Int {
        val widthSpec = if (width > 0) {
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.UNSPECIFIED
        }
        measure(widthSpec, MeasureSpec.UNSPECIFIED)

        return measuredHeight
    }
}
