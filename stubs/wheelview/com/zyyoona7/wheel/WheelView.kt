// Stand-in for com.zyyoona7.wheel (zyyoona7 WheelView): a vertical wheel that picks one item of a list.
package com.zyyoona7.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import com.zyyoona7.wheel.listener.OnWheelItemSelectedListener
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Wheel showing [VISIBLE_ITEM_COUNT] items with the selected one in the middle. The user drags or
 * flings it; it always comes to rest on an item, which becomes the selected position and is
 * reported to [onItemSelectedListener].
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var onItemSelectedListener: OnWheelItemSelectedListener? = null

    private val adapter = ArrayWheelAdapter()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, resources.displayMetrics)
    }
    private val scroller = OverScroller(context)
    private val configuration = ViewConfiguration.get(context)
    private var itemHeight = measureItemHeight()

    private var selectedIndex = 0

    /**
     * The item the wheel last settled on or was moved to.
     */
    val selectedPosition: Int
        get() = selectedIndex
    private var currentPosition = 0
    private var scrollOffset = 0

    private var velocityTracker: VelocityTracker? = null
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    /**
     * Replaces the items; the selected position is kept, moved onto the last item when the new
     * list is shorter.
     */
    fun setData(data: List<*>) {
        adapter.setData(data)
        scroller.forceFinished(true)
        moveTo(selectedIndex)
        requestLayout()
    }

    fun getItem(position: Int): Any? = adapter.getItem(position)

    /**
     * Moves the wheel to [position] at once, without notifying the listener.
     */
    fun setSelectedPosition(position: Int) {
        scroller.forceFinished(true)
        moveTo(position)
    }

    fun setTypeface(typeface: Typeface) {
        paint.typeface = typeface
        itemHeight = measureItemHeight()
        scrollOffset = selectedIndex * itemHeight
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widest = 0f
        for (position in 0 until adapter.itemCount) {
            widest = max(widest, paint.measureText(adapter.getItemText(position)))
        }
        val desiredWidth = ceil(widest).toInt() + paddingLeft + paddingRight + itemHeight
        val desiredHeight = itemHeight * VISIBLE_ITEM_COUNT + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (adapter.itemCount == 0) return
        val centerX = (width + paddingLeft - paddingRight) / 2f
        val centerY = (height + paddingTop - paddingBottom) / 2f
        val metrics = paint.fontMetrics
        val baselineShift = -(metrics.ascent + metrics.descent) / 2f
        val half = VISIBLE_ITEM_COUNT / 2 + 1
        val center = (scrollOffset.toFloat() / itemHeight).roundToInt()
        for (position in center - half..center + half) {
            if (position < 0 || position >= adapter.itemCount) continue
            val distance = (position * itemHeight - scrollOffset).toFloat()
            val fraction = min(1f, abs(distance) / (itemHeight * (half + 0.5f)))
            paint.color = if (position == currentPosition) SELECTED_TEXT_COLOR else TEXT_COLOR
            paint.alpha = (255 * (1f - fraction * 0.8f)).toInt()
            val scale = 1f - fraction * 0.25f
            canvas.save()
            canvas.scale(scale, scale, centerX, centerY + distance)
            canvas.drawText(adapter.getItemText(position), centerX, centerY + distance + baselineShift, paint)
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || adapter.itemCount == 0) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                parent?.requestDisallowInterceptTouchEvent(true)
                downY = event.y
                lastY = downY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.y - downY) > configuration.scaledTouchSlop) dragging = true
                if (dragging) scrollTo(scrollOffset + (lastY - event.y).roundToInt())
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    tracker.computeCurrentVelocity(1000, configuration.scaledMaximumFlingVelocity.toFloat())
                    val velocity = tracker.yVelocity.toInt()
                    if (abs(velocity) > configuration.scaledMinimumFlingVelocity) {
                        fling(-velocity)
                    } else {
                        settleAt((scrollOffset.toFloat() / itemHeight).roundToInt())
                    }
                } else {
                    // A tap moves the tapped item into the middle.
                    val centerY = (height + paddingTop - paddingBottom) / 2f
                    settleAt(currentPosition + ((event.y - centerY) / itemHeight).roundToInt())
                }
                recycleVelocityTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                settleAt((scrollOffset.toFloat() / itemHeight).roundToInt())
                recycleVelocityTracker()
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currY)
            if (scroller.isFinished) onSettled() else postInvalidateOnAnimation()
        }
    }

    private fun fling(velocity: Int) {
        scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, maxScrollOffset())
        val target = (scroller.finalY.toFloat() / itemHeight).roundToInt()
        scroller.finalY = clampPosition(target) * itemHeight
        postInvalidateOnAnimation()
    }

    private fun settleAt(position: Int) {
        val target = clampPosition(position) * itemHeight
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SETTLE_DURATION_MS)
        postInvalidateOnAnimation()
    }

    private fun moveTo(position: Int) {
        val clamped = clampPosition(position)
        selectedIndex = clamped
        currentPosition = clamped
        scrollOffset = clamped * itemHeight
        invalidate()
    }

    private fun scrollTo(offset: Int) {
        scrollOffset = offset.coerceIn(0, maxScrollOffset())
        currentPosition = clampPosition((scrollOffset.toFloat() / itemHeight).roundToInt())
        invalidate()
    }

    private fun onSettled() {
        if (currentPosition == selectedIndex) return
        selectedIndex = currentPosition
        onItemSelectedListener?.onItemSelected(this, adapter, selectedIndex)
    }

    private fun maxScrollOffset(): Int = max(0, (adapter.itemCount - 1) * itemHeight)

    private fun clampPosition(position: Int): Int = position.coerceIn(0, max(0, adapter.itemCount - 1))

    private fun measureItemHeight(): Int {
        val metrics = paint.fontMetrics
        return ceil((metrics.descent - metrics.ascent) * 2f).toInt()
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private companion object {
        /**
         * These sizes and colours are fixed in this stub, and the attrs given to the constructor
         * only reach View; the zyyoona7 WheelView instead reads them from its XML attributes.
         */
        const val VISIBLE_ITEM_COUNT = 5
        const val TEXT_SIZE_SP = 20f
        const val SELECTED_TEXT_COLOR = Color.BLACK
        const val TEXT_COLOR = 0xFF9E9E9E.toInt()
        const val SETTLE_DURATION_MS = 250
    }
}
