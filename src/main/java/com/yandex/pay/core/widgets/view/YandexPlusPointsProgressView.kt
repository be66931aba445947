/*
 * Draws a rounded bar whose filled share is progress divided by maxProgress. The setters clamp
 * their input and request a redraw. onSizeChanged rebuilds the fill gradient for the new width,
 * and onDraw paints the whole track, then the fill over it from the left.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.yandex.pay.core.design.R as DesignResources

/**
 * Horizontal bar with the plus points earned this month against the monthly limit. The filled
 * part uses the plus gradient and the rest of the track the default control colour.
 */
class YandexPlusPointsProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both start at 0, so only the track is drawn until both setters give positive values; either
     * setter can be called first.
     */
    private var maxProgress: Int = 0
    private var progress: Int = 0

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, DesignResources.color.ypay_control_default)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress.coerceAtLeast(0)
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceAtLeast(0)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height defaults to 6 dp when the spec allows it, e.g. 16 px at density 2.75 after
        // truncation. The width takes whatever size the spec offers.
        val defaultHeight = (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient spans the whole width rather than the filled part, so a half-filled bar
        // shows only the first half of the colour run.
        progressPaint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            ContextCompat.getColor(context, DesignResources.color.ypay_text_plus_text_start),
            ContextCompat.getColor(context, DesignResources.color.ypay_text_plus_text_end),
            Shader.TileMode.CLAMP,
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives both the track and the fill round ends.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (maxProgress <= 0 || progress <= 0) return
        // Capped at 1, so progress above the limit fills the bar, e.g. 150 of 100. As another
        // example, 30 of 120 on a 200 px bar fills 50 px.
        val fraction = (progress.toFloat() / maxProgress).coerceAtMost(1f)
        rect.set(0f, 0f, width * fraction, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }

    private companion object {
        const val DEFAULT_HEIGHT_DP = 6
    }
}
