/*
 * Draws either a filled rectangle with rounded corners or a circle, using one anti-aliased paint.
 * The shape, corner radius and color come from XML attributes in init, or later from the public
 * properties and setColor. None of these setters calls invalidate, so a change shows on the next
 * draw.
 */
package ru.welnonix.common.ui.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import ru.welnonix.R

class ShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyles: Int = 0
) : View(context, attrs, defStyles) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var shape: Shape = Shape.RECT
    var cornerRadius: Float = 0f

    init {
        attrs?.let {
            val desc = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
            // The attribute value is used as the enum position, so 0 means RECT and 1 means
            // CIRCLE. A missing value gives -1, and getOrNull turns that into null, which makes
            // error throw.
            shape =
                Shape.entries.getOrNull(desc.getInteger(R.styleable.ShapeView_shape, -1))
                    ?: error("You must declare shape param")
            cornerRadius = desc.getDimensionPixelOffset(R.styleable.ShapeView_cornerRadius, 0).toFloat()
            paint.color = desc.getColor(R.styleable.ShapeView_color, Color.WHITE)

            desc.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (shape) {
            Shape.RECT -> canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), cornerRadius, cornerRadius, paint)
            // Only the width sets the radius: a view 100 px wide gets a radius of 50 px, centred
            // at x 50.
            Shape.CIRCLE -> canvas.drawCircle((canvas.width / 2).toFloat(), (canvas.height / 2).toFloat(), (canvas.width / 2).toFloat(), paint)
        }
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    enum class Shape {
        RECT, CIRCLE
    }
}
