/*
 * A centered text cell for one code symbol, whose background and text colors follow its
 * CodeSymbolState. Setting state refreshes the drawable state. onCreateDrawableState then merges
 * that state's custom attribute into the view's drawable state, and the color state lists built in
 * init pick the color whose attribute matches. The background layers a rounded fill under a
 * stroke, and both use the same state table.
 */
package ru.welnonix.feature.auth.confirm

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ru.welnonix.R
import app.ui.shape.RoundedShapeProvider
import app.ui.shape.StrokedShapeProvider
import extensions.dpToPxRounded

class CodeSymbolView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    // Null is allowed here, and onCreateDrawableState then uses EMPTY's attribute.
    var state: CodeSymbolState? = CodeSymbolState.EMPTY
        set(value) {
            field = value
            // Without this refresh, the background and text keep the colors of the previous state.
            refreshDrawableState()
        }

    init {
        background = createBackground()
        gravity = Gravity.CENTER
        TextViewCompat.setTextAppearance(this, R.style.Typography_Roboto_BUR_Bold)
        setTextColor(createTextColorStateList())
    }

    private fun createBackground(): Drawable {
        val fillColor = createFillStateList()
        val fillShapeProvider = RoundedShapeProvider(fillColor, 10.dpToPxRounded().toFloat())
        val strokeColor = createStrokeColorList()
        val strokeShapeProvider = StrokedShapeProvider(strokeColor)
        return LayerDrawable(arrayOf(fillShapeProvider.createDrawable(), strokeShapeProvider.createDrawable()))
    }
    
    // Colors are paired with CodeSymbolState.getStates() by position, so callers pass four ids in
    // EMPTY, FILLED, ERROR, CORRECT order. For example, the third id is used whenever state_error
    // is set.
    private fun createColorStateList(@ColorRes vararg colorResourceIds: Int): ColorStateList {
        val colors = colorResourceIds.map { getColor(it) }
        return ColorStateList(CodeSymbolState.getStates(), colors.toIntArray())
    }

    private fun createFillStateList(): ColorStateList {
        return createColorStateList(
            R.color.transparent_100,    // empty state
            R.color.transparent_100,    // filled state
            R.color.transparent_100,    // error state
            R.color.transparent_100,    // correct state
        )
    }

    // Only ERROR has a different stroke color. The other three states share one.
    private fun createStrokeColorList(): ColorStateList {
        return createColorStateList(
            R.color.text_b_60,          // empty state
            R.color.text_b_60,          // filled state
            R.color.yellow_20,          // error state
            R.color.text_b_60,          // correct state
        )
    }

    // Only EMPTY gets its own text color. Any non-empty state uses the same color.
    private fun createTextColorStateList(): ColorStateList {
        return createColorStateList(
            R.color.other_pink_80,      // empty state
            R.color.red_20,             // filled state
            R.color.red_20,             // error state
            R.color.red_20,             // correct state
        )
    }

    private fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // state is still null while the super constructor queries the drawable state
        val customDrawableState = state.let {
            it?.customStates ?: CodeSymbolState.EMPTY.customStates
        }

        // The call reserves extra slots for the custom attributes, and mergeDrawableStates then
        // writes them after the inherited states.
        val drawableState = super.onCreateDrawableState(extraSpace + customDrawableState.size)
        return View.mergeDrawableStates(drawableState, customDrawableState)
    }
}
