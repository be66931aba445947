package app.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot per adapter item in a strip reserved under every item. The dot at the position
 * from findFirstCompletelyVisibleItemPosition() is drawn in the active colour.
 */
class CircleIndicatorDecoration(
    private val activeColor: Int,
    private val inactiveColor: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Default Indicator height
     */
    private val dotAreaHeight: Int

    /**
     * Indicator circle radius
     */
    private val dotRadius: Float

    /**
     * Indicator circle margin
     */
    private val dotSpacing: Float

    /**
     * Screen density
     */
    private val density = Resources.getSystem().displayMetrics.density

    private var mInactivePaint: Paint

    /**
     * The indicator circle paint
     */
    private val mActivePaint: Paint

    /**
     * The indicator positions of center
     */
    private val dotPositions: ArrayList<Pair<Float, Float>> = ArrayList()

    /**
     * Whether draw the indicator position
     */
    private var drawn = false

    private var currentIndex = 0

    init {
        mInactivePaint = Paint()
        mInactivePaint.style = Paint.Style.FILL
        mInactivePaint.color = this.inactiveColor

        mActivePaint = Paint()
        mActivePaint.style = Paint.Style.FILL
        mActivePaint.color = activeColor

        // Sizes are dp scaled by system density. At density 2 they are 48px, 8px and 16px.
        dotAreaHeight = (24 * this.density).toInt()
        dotRadius = 4 * this.density
        dotSpacing = 8 * this.density
    }

    private fun drawDot(c: Canvas, cx: Float, cy: Float, isActive: Boolean = false) {
        c.drawCircle(cx, cy, dotRadius, if (isActive) mActivePaint else mInactivePaint)
    }

    private fun initPositions(canvas: Canvas, parent: RecyclerView) {
        // Dot positions are worked out on the first draw and again when the item count grows.
        // Other changes to item count or width do not move them.
        drawn = true
        dotPositions.clear()
        val itemCount = parent.adapter!!.itemCount

        // e.g. 3 items, radius 8px, spacing 16px: 3*8 + 2*16 = 56px.
        val indicatorTotalWidth =
            dotRadius * itemCount + maxOf(0, itemCount - 1) * dotSpacing
        var indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // Dots are vertically centred in the bottom strip reserved by getItemOffsets.
        val indicatorPosY = parent.height - dotAreaHeight / 2f

        val itemWidth = dotRadius + dotSpacing

        repeat(itemCount) { i ->
            dotPositions.add(i, Pair(indicatorStartX, indicatorPosY))
            drawDot(canvas, indicatorStartX, indicatorPosY, false)
            indicatorStartX += itemWidth
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item leaves dotAreaHeight free below it for the dots.
        outRect.bottom = dotAreaHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        if (!drawn || dotPositions.size < linearLayoutManager.itemCount) initPositions(canvas, parent)
        if (linearLayoutManager.itemCount > 0 && dotPositions.size > 0) {
            val firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            // A negative position keeps the previous index, so an active dot is still drawn.
            if (firstPosition >= 0) currentIndex = firstPosition

            repeat(linearLayoutManager.itemCount) { index ->
                drawDot(
                    canvas,
                    dotPositions[index].first,
                    dotPositions[index].second
                )
            }

            // Drawn after the inactive dots so it paints over the dot at the same spot.
            drawDot(
                canvas,
                dotPositions[currentIndex].first,
                dotPositions[currentIndex].second,
                true
            )
        }
    }
}
