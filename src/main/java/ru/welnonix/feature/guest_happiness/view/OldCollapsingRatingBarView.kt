/*
 * Draws a centred row of maxRating bitmaps, with the first `rating` of them drawn in the selected
 * bitmap and the rest in the default one, and lets touches choose the rating. XML attributes read
 * in init set the sizes and paddings for each state, and setBitmapSize turns the active ones into
 * the bitmapWidth and bitmapHeight that onMeasure, onSizeChanged and onDraw all use. A touch goes
 * from onTouch to manageTouch. There it either expands a collapsed bar, or sets the rating,
 * notifies onRatingChangedListener and collapses. The state setter runs a fade and swaps in the
 * sizes for the new state after the same delay.
 */
package ru.welnonix.feature.guest_happiness.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.anim.fadeIn
import ru.welnonix.common.ui.custom_view.edit.redesign.common.anim.fadeOut
import ru.welnonix.util.extension.getDrawable

/**
 * Registers itself as its own touch listener in init, so every touch reaches manageTouch before
 * onTouchEvent.
 */
class OldCollapsingRatingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), View.OnTouchListener {

    enum class RatingState {
        EXPANDED, COLLAPSED
    }


    /**
     * Current view size, written only in onSizeChanged; until the first layout it stays 0, and the
     * item positions are computed from that 0.
     */
    private var globalWidth = 0f
    private var globalHeight = 0f
    /**
     * On-screen size of one item, recomputed by setBitmapSize and then overwritten by
     * onSizeChanged.
     */
    private var bitmapWidth = 0f
    private var bitmapHeight = 0f
    /**
     * Number of items drawn and the upper bound accepted by the rating setter; changing it neither
     * clamps rating nor invalidates.
     */
    var maxRating = 0
    /**
     * Read only by manageTouch, where false makes every touch a no-op.
     */
    var isEnable = true
        set(value) {
            field = value
            invalidate()
        }
    private var defaultPaint = Paint()
    private var bitmapRect = Rect()
    private var bitmapRectDest = Rect()
    /**
     * Width divided by height of the default bitmap; onSizeChanged uses it to derive the width
     * when it shrinks the height.
     */
    private var bitmapRatio = 1.0f
    private var drawableCollapsedSize = 0f
    private var drawableExpandedSize = 0f
    private var drawableCollapsedPadding = 0f
    private var drawableExpandedPadding = 0f
    private var defaultBitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? = null
    /**
     * Active size and padding, copied from either the expanded or the collapsed attribute values.
     */
    private var drawableWidth = 0f
    private var drawableHeight = 0f
    private var drawablePadding = 0f
    var rating = 0
        set(value) {
            // Out-of-range values are dropped silently; with maxRating 5, setting 6 keeps the
            // previous rating.
            if (value in 0..maxRating) {
                field = value
                invalidate()
            }
        }

    @DrawableRes
    var defaultDrawableRes: Int = app.ui.R.drawable.ic_star
        set(value) {
            field = value

            // Only recomputes sizes and does not invalidate, so the new bitmap shows on the next
            // draw.
            val drawable = getDrawable(value)
            defaultBitmap = drawable?.toBitmap()

            setBitmapSize()
        }

    @DrawableRes
    var selectedDrawableRes: Int = app.ui.R.drawable.ic_star_selected
        set(value) {
            field = value

            val drawable = getDrawable(value)
            selectedBitmap = drawable?.toBitmap()

            setBitmapSize()
        }

    /**
     * The listener is told at once, but the sizes change only STATE_CHANGING_DURATION_MILLIS
     * later, the same duration passed to fadeOut. Setting the current state again repeats the fade
     * and the listener call.
     */
    var state: RatingState = RatingState.EXPANDED
        set(value) {
            field = value
            when (value) {
                RatingState.EXPANDED -> {
                    fadeOut(STATE_CHANGING_DURATION_MILLIS) { fadeIn() }
                    postDelayed({
                        drawableWidth = drawableExpandedSize
                        drawableHeight = drawableExpandedSize
                        drawablePadding = drawableExpandedPadding
                        setBitmapSize()
                        invalidate()
                    }, STATE_CHANGING_DURATION_MILLIS)
                    onStateChangedListener?.invoke(RatingState.EXPANDED)
                }

                RatingState.COLLAPSED -> {
                    fadeOut(STATE_CHANGING_DURATION_MILLIS) { fadeIn() }
                    postDelayed({
                        drawableWidth = drawableCollapsedSize
                        drawableHeight = drawableCollapsedSize
                        drawablePadding = drawableCollapsedPadding
                        setBitmapSize()
                        invalidate()
                    }, STATE_CHANGING_DURATION_MILLIS)
                    onStateChangedListener?.invoke(RatingState.COLLAPSED)
                }
            }
        }

    /**
     * Invoked only from manageTouch; setting rating in code does not call it.
     */
    var onRatingChangedListener: ((rating: Int) -> Unit)? = null

    var onStateChangedListener: ((state: RatingState) -> Unit)? = null

    init {
        defaultPaint = Paint(Paint.FILTER_BITMAP_FLAG)
        setOnTouchListener(this)
        bitmapRectDest = Rect(0, 0, 0, 0)
        context.obtainStyledAttributes(
            attrs, R.styleable.CollapsingRatingBarView, defStyleAttr, 0
        ).apply {
            // maxRating must be read before rating, because the rating setter checks the value
            // against 0..maxRating.
            maxRating = getInt(R.styleable.CollapsingRatingBarView_collapsingMaxRating, 5)
            rating = getInt(R.styleable.CollapsingRatingBarView_collapsingRating, 3)
            defaultDrawableRes = getResourceId(
                R.styleable.CollapsingRatingBarView_collapsingDefaultDrawableRes, app.ui.R.drawable.ic_star
            )
            selectedDrawableRes = getResourceId(
                R.styleable.CollapsingRatingBarView_collapsingSelectedDrawableRes, app.ui.R.drawable.ic_star_selected
            )
            drawableCollapsedSize =
                getDimension(R.styleable.CollapsingRatingBarView_collapsingDrawableCollapsedSize, 0f)
            drawableExpandedSize =
                getDimension(R.styleable.CollapsingRatingBarView_collapsingDrawableExpandedSize, 0f)
            drawableCollapsedPadding = getDimension(
                R.styleable.CollapsingRatingBarView_collapsingDrawableCollapsedPadding, 0f
            )
            drawableExpandedPadding = getDimension(
                R.styleable.CollapsingRatingBarView_collapsingDrawableExpandedPadding, 0f
            )
            isEnable = getBoolean(R.styleable.CollapsingRatingBarView_collapsingEnable, true)

            // загружаем bitmap чтобы не конвертировать каждый раз при отрисовке кадра
            defaultBitmap = BitmapFactory.decodeResource(resources, defaultDrawableRes)
            selectedBitmap = BitmapFactory.decodeResource(resources, selectedDrawableRes)

            // state still holds its EXPANDED initializer here and its setter is not run, so the
            // expanded sizes are used without a fade.
            drawableWidth = if (state == RatingState.EXPANDED) {
                drawableExpandedSize
            } else {
                drawableCollapsedSize
            }

            drawableHeight = if (state == RatingState.EXPANDED) {
                drawableExpandedSize
            } else {
                drawableCollapsedSize
            }

            drawablePadding = if (state == RatingState.EXPANDED) {
                drawableExpandedPadding
            } else {
                drawableCollapsedPadding
            }

            setBitmapSize()
            recycle()
        }
        invalidate()
    }

    /**
     * A collapsed bar only reacts to ACTION_DOWN, by expanding. An expanded bar handles every
     * action: it walks the items left to right, using the same left edge xi as onDraw. Width 300,
     * maxRating 5, item 40 and padding 10 give xi of 30, 80, 130, 180 and 230. A touch at x=100
     * first falls left of xi at i=2, so rating becomes 2. x=35 falls within the extra fifth of the
     * first item, so rating becomes 0. x=250 passes the last item's edge, so rating becomes 5.
     */
    private fun manageTouch(event: MotionEvent) {
        if (!isEnable) return
        if (state == RatingState.COLLAPSED) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                state = RatingState.EXPANDED
            }
        } else for (i in 0 until maxRating) {
            val x = event.x
            val xi = globalWidth / 2f - (maxRating * bitmapWidth) / 2f - 2f * drawablePadding + (bitmapWidth + drawablePadding) * i
            // Parsed as (i == 0 && x < xi + bitmapWidth/5) || x < xi, so the extra fifth applies
            // only to the first item.
            if (i == 0 && x < xi + (bitmapWidth / 5) || x < xi) {
                // Choosing the current rating again leaves the state expanded.
                if (rating != i) {
                    rating = i
                    onRatingChangedListener?.invoke(rating)
                    state = RatingState.COLLAPSED
                }
                return
            }
            if (i == maxRating - 1 && x > xi) {
                if (rating != i + 1) {
                    rating = i + 1
                    onRatingChangedListener?.invoke(rating)
                    state = RatingState.COLLAPSED
                }
                return
            }
        }
    }

    // Устанавливаем реальные размеры bitmap-файлов рейтинга
    private fun setBitmapSize() {
        // With no default bitmap both sizes become 0.
        val defaultWidth  = defaultBitmap?.width ?: 0
        val defaultHeight = defaultBitmap?.height ?: 0

        bitmapRect = Rect(0, 0, defaultWidth, defaultHeight)
        bitmapRatio = defaultWidth.toFloat() / defaultHeight.toFloat()

        // A width of 0, meaning the attribute was absent, falls back to the bitmap's own pixel
        // width. A height of 0 or less falls back to bitmapWidth times bitmapRatio.
        bitmapWidth = if (drawableWidth != 0f) { drawableWidth } else defaultWidth.toFloat()
        bitmapHeight = when {
            drawableHeight > 0f -> drawableHeight
            else -> bitmapWidth * bitmapRatio
        }
    }

    // Отрисовываем элементы рейтинга на экране
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until maxRating) {
            // Same formula as in manageTouch; the two must stay equal for touches to land on the
            // drawn items.
            val xi = globalWidth / 2 - (maxRating * bitmapWidth) / 2 - 2f * drawablePadding + (bitmapWidth + drawablePadding) * i
            val yi = globalHeight / 2f - bitmapHeight / 2f
            if (bitmapWidth < 0 || bitmapHeight < 0)
                break
            bitmapRectDest.apply {
                left    = xi.toInt()
                top     = yi.toInt()
                right   = (xi + bitmapWidth).toInt()
                bottom  = (yi + bitmapHeight).toInt()
            }
            val bitmap = if (i < rating) selectedBitmap else defaultBitmap

            // Both bitmaps must be non-null here, since !! throws otherwise.
            canvas.drawBitmap(bitmap!!, bitmapRect, bitmapRectDest, defaultPaint)
        }
    }

    // Подгоняем размеры вью под размер изображения
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Item plus padding per item, for example (40 + 10) * 5 = 250.
        var desiredWidth = ((bitmapWidth + drawablePadding) * maxRating).toInt()
        var desiredHeight = bitmapHeight.toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int
        val height: Int

        // выбирает либо measured, либо wrap_content
        width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> desiredWidth.coerceAtMost(widthSize)
            else -> desiredWidth
        }
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(heightSize)
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
    }

    // Проверяем, не вышли ли контуры bitmap-файла за размеры view
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        globalWidth = w.toFloat()
        globalHeight = h.toFloat()

        // Starts again from the drawable sizes, discarding the fallbacks from setBitmapSize. When
        // the item is taller than the view, it is scaled to fit: a view 30 high with a 40×40 item
        // and ratio 1 gives 30×30.
        bitmapWidth = drawableWidth
        bitmapHeight = drawableHeight

        if (bitmapHeight > globalHeight) {
            bitmapHeight = globalHeight
            bitmapWidth = globalHeight / bitmapRatio
        }

        if (bitmapWidth != 0f && bitmapHeight != 0f)
            invalidate()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        manageTouch(event)
        // Returns false, so the event is not consumed and still goes on to onTouchEvent.
        return false
    }

    private companion object {
        @Deprecated("Edit textError color via getColor")
        const val STATE_CHANGING_DURATION_MILLIS = 300L
    }
}
