/*
 * Draws a row of rounded-bar dots over a RecyclerView, one per item or one per hundred items in
 * large-count mode. The active dot is wider and coloured. onDrawOver counts dots, picks a start x
 * from the alignment, and asks the subclass for the vertical position and active index. It then
 * turns the first child's scroll offset into a fraction, and drawDots uses that fraction to shrink
 * and fade the active dot while the next one grows and brightens.
 */
package app.decoration

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.welnonix.R
import kotlin.math.abs

abstract class DotsIndicatorDecoration(
    private val context: Context,
    private val startsLarge: Boolean = false,
    private val horizontalAlignment: HorizontalAlignment = HorizontalAlignment.LEFT,
    private val verticalAlignment: VerticalAlignment = VerticalAlignment.BOTTOM,
    @DimenRes dotWidth: Int = R.dimen.dots_indicator_width,
    @DimenRes activeDotWidth: Int = R.dimen.dots_indicator_active_width,
    @DimenRes dotSpacing: Int = R.dimen.dots_indicator_spacing,
    @DimenRes dotHeight: Int = R.dimen.dots_indicator_height,
    @DimenRes edgeMargin: Int = R.dimen.dots_indicator_edge_margin,
    @DimenRes cornerRadius: Int = R.dimen.dots_indicator_corner_radius,
    @DimenRes padding: Int = R.dimen.dots_indicator_padding,
    @DimenRes margin: Int = R.dimen.dots_indicator_margin,
    @ColorRes activeColor: Int = R.color.dots_indicator_active_color,
    @ColorRes inactiveColor: Int = R.color.dots_indicator_inactive_color
) : RecyclerView.ItemDecoration() {

    /**
     * One paint is reused for every dot; its colour is reset before each draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Reused on each frame to receive the first child's decorated bounds.
     */
    private val bounds = Rect()

    private val dotWidth = context.resources.getDimensionPixelSize(dotWidth)

    private val activeDotWidth = context.resources.getDimensionPixelSize(activeDotWidth)

    private val dotSpacing = context.resources.getDimensionPixelSize(dotSpacing)

    private val dotHeight = context.resources.getDimensionPixelSize(dotHeight)

    private val edgeMargin = context.resources.getDimensionPixelSize(edgeMargin)

    private val cornerRadius = context.resources.getDimensionPixelSize(cornerRadius)

    private val padding = context.resources.getDimensionPixelSize(padding)

    private val margin = context.resources.getDimensionPixelSize(margin)

    /**
     * The width, in pixels, that passes from the active dot to the next one as the list scrolls.
     */
    private val dotGrowth = this.activeDotWidth - this.dotWidth

    private val activeColor = ContextCompat.getColor(context, activeColor)

    private val inactiveColor = ContextCompat.getColor(context, inactiveColor)

    /**
     * When true, each dot stands for one hundred adapter items.
     */
    private var largeCountMode = startsLarge

    private val colorEvaluator = ArgbEvaluator()

    private val selectedStates = ArrayList<Boolean>()

    /**
     * Maps the scroll fraction to the blend amount used for both width and colour.
     */
    protected abstract fun getScale(position: Int, count: Int, fraction: Float): Float

    /**
     * A null result draws no dots in that frame.
     */
    protected abstract fun getActiveIndex(recyclerView: RecyclerView): Int?

    protected abstract fun getVerticalPosition(recyclerView: RecyclerView): Float

    /**
     * The interpolation argument is already in pixels. With dotWidth 8, activeDotWidth 24 and a
     * scale of 0.25, the extra width is 4: the active dot is 20 and the next is 12. The row
     * therefore keeps the same total width.
     */
    private fun computeDotWidth(
        dotIndex: Int,
        activeIndex: Int,
        count: Int,
        interpolation: Float
    ) = when {
        dotIndex == activeIndex % count -> {
            activeDotWidth - interpolation
        }

        // The modulo wraps the growing dot to index 0 when the last dot is active.
        dotIndex == (activeIndex + 1) % count -> {
            dotWidth + interpolation
        }

        else -> {
            dotWidth.toFloat()
        }
    }

    /**
     * Open so that subclasses can recolour dots; at a blend of 0 the active dot is fully active
     * and its successor fully inactive, and at 1 they swap.
     */
    protected open fun getDotColor(
        dotIndex: Int,
        activeIndex: Int,
        count: Int,
        interpolation: Float
    ): Int = when {

        dotIndex == activeIndex % count -> {
            colorEvaluator.evaluate(interpolation, activeColor, inactiveColor) as Int
        }

        dotIndex == (activeIndex + 1) % count -> {
            colorEvaluator.evaluate(interpolation, inactiveColor, activeColor) as Int
        }

        else -> {
            inactiveColor
        }
    }

    private fun drawDots(
        c: Canvas,
        startX: Float,
        bottom: Float,
        count: Int,
        maxRight: Int,
        fraction: Float
    ) {
        val interp = getScale(maxRight, count, fraction)
        val extraDotWidth = dotGrowth * interp
        var left = startX
        for (i in 0..<count) {
            val dotW = computeDotWidth(i, maxRight, count, extraDotWidth)
            paint.color = getDotColor(i, maxRight, count, interp)
            c.drawRoundRect(
                RectF(left, bottom - dotHeight, left + dotW, bottom),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint
            )
            // Each dot starts where the previous one ended plus the spacing, so the widths
            // computed above shift all later dots.
            left += dotW + dotSpacing
        }
    }

    override fun onDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = when (recyclerView.adapter) {
            is EasyAdapter -> {
                val adapter = recyclerView.adapter as EasyAdapter

                adapter.itemCount
            }
            else -> {
                recyclerView.adapter?.itemCount ?: 0
            }
        }

        // For example, 500 items give 5 dots, and 99 items give none.
        val count = if (largeCountMode) itemCount / 100 else itemCount

        if (selectedStates.size != count) {
            selectedStates.clear()

            repeat(count) {
                selectedStates.add(false)
            }
        }

        // Fewer than two dots draw nothing.
        if (count <= 1) {
            return
        }

        // The row width stays constant while scrolling, because the active and next dots trade
        // width and their sum never changes.
        val layoutWidth = (count - 1) * dotWidth + activeDotWidth + (count - 1) * dotSpacing

        // With a width of 1080 and a layoutWidth of 100, CENTER starts at 490.
        val startX = when (horizontalAlignment) {
            HorizontalAlignment.LEFT -> edgeMargin.toFloat()
            HorizontalAlignment.CENTER -> (recyclerView.width - layoutWidth) / 2f
            HorizontalAlignment.RIGHT -> recyclerView.width - layoutWidth.toFloat() - edgeMargin
        }

        val top = getVerticalPosition(recyclerView)

        // The index is reduced modulo count, so in large-count mode an index of 237 over 5 dots
        // becomes 2; null becomes -1.
        val activeIndex = getActiveIndex(recyclerView)?.rem(count) ?: -1

        if (activeIndex == -1 || recyclerView.childCount == 0) {
            return
        }

        // The first attached child, not necessarily adapter position 0.
        val firstView = recyclerView[0]

        val parent = recyclerView

        // The bounds include item decorations and margins, so they match the space the child
        // occupies in scrolling.
        parent.getDecoratedBoundsWithMargins(firstView, bounds)

        // The share of the first child scrolled off the left edge; a left of -270 and a width of
        // 1080 give 0.25.
        val offset = abs(bounds.left.toFloat() / bounds.width())

        drawDots(canvas, startX, top, count, activeIndex, offset)
    }
}
