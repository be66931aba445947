/*
 * Draws an edit text with a custom rounded fill and outline, configured from OutlinedEditText
 * styled attributes, in place of its default background. The fill is painted under the text in
 * onDraw and the stroke over it in onDrawForeground. Both go through drawOutline with one shared
 * Paint whose color, style and width are reset before each use. The outline switches to the error
 * color while showError is set.
 */
package ru.welnonix.common.ui.button.coupon

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import ru.welnonix.R

@StabilityInferred(parameters = 0)
class CouponEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var showError: Boolean = false
        set(value) {
            field = value
            // Redraws so the outline picks up the new color.
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var strokeWidth = 0f
    private var cornerRadius = 0f
    private var outlineColor = Color.TRANSPARENT
    private var fillColor = Color.TRANSPARENT
    private var errorColor = Color.TRANSPARENT

    init {
        // A transparent tint makes the default background invisible, so only the custom shapes
        // show.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.TRANSPARENT))
        gravity = Gravity.CENTER_VERTICAL

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OutlinedEditText,
            defStyleAttr,
            0,
        ).apply {
            strokeWidth = getDimension(3, 0f)
            cornerRadius = getDimension(2, 0f)
            outlineColor = getColor(0, 0)
            errorColor = getColor(1, 0)
            fillColor = getColor(4, 0)
            recycle()
        }

        // Zero horizontal padding is replaced by the corner radius so the text clears the rounded
        // corners. Vertical padding is forced to 0 and the text is centred by gravity.
        setPadding(
            if (paddingLeft == 0) cornerRadius.toInt() else paddingLeft,
            0,
            if (paddingRight == 0) cornerRadius.toInt() else paddingRight,
            0,
        )
    }

    private fun drawOutline(canvas: Canvas, paint: Paint) {
        // The shape is inset by strokeWidth on every side; for example, a 200 px wide view with a
        // 2 px stroke spans from 2 to 198.
        canvas.drawRoundRect(
            /* left = */ strokeWidth,
            /* top = */ strokeWidth,
            /* right = */ width - strokeWidth,
            /* bottom = */ height - strokeWidth,
            /* rx = */ cornerRadius,
            /* ry = */ cornerRadius,
            /* paint = */ paint,
        )
    }

    private fun getOutlineColor(): Int {
        return when {
            // The error color takes priority over the enabled state, and a disabled outline uses
            // alpha 50 of 255.
            showError -> errorColor
            isEnabled -> outlineColor
            else -> ColorUtils.setAlphaComponent(outlineColor, 50)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val matrix = canvas.matrix
        // The matrix is cleared so the fill stays fixed to the view bounds while the text scrolls.
        // It is then restored so super draws the text with the scroll offset.
        canvas.matrix = null
        paint.color = if (isEnabled) {
            fillColor
        } else {
            ColorUtils.setAlphaComponent(fillColor, 40)
        }
        paint.style = Paint.Style.FILL
        drawOutline(canvas, paint)
        canvas.matrix = matrix
        super.onDraw(canvas)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        canvas.matrix = null
        paint.color = getOutlineColor()
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        drawOutline(canvas, paint)
    }

    private companion object
}
