/*
 * Draws a dimmed full-size background with a rounded-rectangle hole cut through it, so one area of
 * the screen stays visible. drawHoleInBackground is the entry point. It renders at once if layout
 * is finished; otherwise it waits for the next layout pass. renderHoleData then fills a bitmap the
 * size of the view, clears the hole's path out of it, and sets the bitmap as the view's
 * background.
 */
package ru.welnonix.feature.common.tutorial.popup.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.welnonix.R

class TutorialBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Returns the eight radii that Path.addRoundRect expects, as x,y pairs for top-left,
     * top-right, bottom-right and bottom-left. When isSwitcherFullVisible is false, only the
     * bottom corners are rounded; for example, radius 12 gives 0,0,0,0,12,12,12,12.
     */
    private fun createRectCorners(cornerRadius: Float, isSwitcherFullVisible: Boolean): FloatArray =
        if (isSwitcherFullVisible) {
            floatArrayOf(
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            )
        } else {
            floatArrayOf(
                0.0f, 0.0f,
                0.0f, 0.0f,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            )
        }

    /**
     * Rejects a negative left or top and a non-positive right or bottom; for example, (0, 0, 0,
     * 40) fails because right is 0. Edges past the view's size are not checked.
     */
    private fun rectIsValid(holeRect: RectF) =
        holeRect.left >= 0 && holeRect.top >= 0 && holeRect.right > 0 && holeRect.bottom > 0

    private fun renderHoleData(
        holeRect: RectF,
        cornerRadius: Int,
        isSwitcherFullVisible: Boolean
    ) {
        // Sized from the current view, so this must run after layout, because createBitmap throws
        // when width or height is zero.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val transparentColor = ContextCompat.getColor(context, R.color.common_popup_background)
        val whiteColor = ContextCompat.getColor(context, android.R.color.transparent)

        canvas.drawColor(transparentColor)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = whiteColor
            // CLEAR makes every pixel under the path fully transparent, which cuts the hole
            // through the fill.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        val cornerRadiusList = createRectCorners(cornerRadius.toFloat(), isSwitcherFullVisible)

        val path = Path().apply {
            addRoundRect(
                holeRect,
                cornerRadiusList,
                Path.Direction.CW
            )
        }
        canvas.drawPath(path, paint)

        paint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(bitmap, width.toFloat(), height.toFloat(), paint)

        // Each render allocates a new bitmap that replaces the previous background.
        background = BitmapDrawable(context.resources, bitmap)
    }

    fun drawHoleInBackground(holeRect: RectF, cornerRadius: Int, isSwitcherFullVisible: Boolean) {
        // Renders now only if the view has been measured and no layout is pending; otherwise the
        // arguments are captured and rendered after the next layout.
        if (isLaidOut && !isLayoutRequested) {
            if (rectIsValid(holeRect)) {
                renderHoleData(holeRect, cornerRadius, isSwitcherFullVisible)
            }
        } else {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Unregisters first so the render happens once, not on every later layout
                        // change.
                        v.removeOnLayoutChangeListener(this)
                        // If the rect is invalid, nothing is drawn and the earlier background
                        // stays.
                        if (rectIsValid(holeRect)) {
                            renderHoleData(holeRect, cornerRadius, isSwitcherFullVisible)
                        }
                    }
                }
            )
        }
    }
}
