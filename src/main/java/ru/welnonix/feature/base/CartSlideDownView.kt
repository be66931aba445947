/*
 * Adapts the inherited slide-down view: after inflation it adds a small rounded drag handle above
 * the content and makes the background fully transparent. While the view is attached, a global
 * layout listener calls updateDragHandlePosition on every layout pass, and a touch outside hides
 * the keyboard.
 */
package ru.welnonix.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import keyboard.KeyboardUtils
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.ShapeView
import ru.welnonix.util.extension.getMaterialAttrColor
import app.extensions.DisplayUnits

@StabilityInferred(parameters = 1)
class CartSlideDownView(context: Context, attrs: AttributeSet) : NewSlideDownView(context, attrs) {

    init {
        // mutate gives this view its own drawable state, so setting alpha to 0 leaves other views
        // that share the same background unchanged.
        background = background.mutate()
        background.alpha = 0
    }

    private fun addDragHandleView() {
        val dragHandleView = ShapeView(context)
        val width = DisplayUnits.dpToPxRounded(44)
        val height = DisplayUnits.dpToPxRounded(4)
        dragHandleView.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL)
        dragHandleView.cornerRadius = DisplayUnits.dpToPx(3f)
        dragHandleView.setColor(dragHandleView.getMaterialAttrColor(R.attr.colorOutline))
        this.dragHandleView = dragHandleView

        addView(this.dragHandleView)
        // The 16dp top padding plus the inherited child's 16dp top margin leave room above the
        // content for the 4dp-high handle.
        val offset = DisplayUnits.dpToPxRounded(16)
        setPadding(
            paddingLeft,
            offset,
            paddingRight,
            paddingBottom,
        )
        (child.layoutParams as FrameLayout.LayoutParams).topMargin = DisplayUnits.dpToPxRounded(16)
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateDragHandlePosition() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first avoids a duplicate registration, because initListeners already added the
        // same listener during inflation.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    private fun initListeners() {
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        onTouchOutsideAction = {
            KeyboardUtils.hideKeyboard(this, context)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addDragHandleView()
        initListeners()
    }

}
