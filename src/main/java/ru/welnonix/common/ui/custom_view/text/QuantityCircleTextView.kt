/*
 * Shows a positive quantity as single-line, centered bold text over a drawable background, and
 * hides itself when the quantity is zero or negative. The fixed look is applied once from init,
 * while setCartQuantity updates size, visibility and text on each call.
 */
package ru.welnonix.common.ui.custom_view.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.welnonix.R

class QuantityCircleTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        applyDefaultStyle(attrs)
    }

    private fun applyDefaultStyle(attrs: AttributeSet?) {
        background = ContextCompat.getDrawable(context, R.drawable.ic_cart_quantity_drawable)
        gravity = Gravity.CENTER
        includeFontPadding = false
        setLines(1)
        typeface = ResourcesCompat.getFont(context, R.font.bw_modelica_bold)
    }

    fun setCartQuantity(quantity: Int) {
        // Zero or negative hides the view but leaves the old text in place, so it shows again only
        // after a later call with a positive value.
        if (quantity <= 0) visibility = GONE
        else {
            // The size comes from an integer resource and is applied in sp on every positive
            // update; for example, a resource value of 12 gives 12sp text.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                context.resources.getInteger(R.integer.unselected_menu_category_menu_text)
                    .toFloat()
            )
            visibility = VISIBLE
            text = quantity.toString()
        }
    }
}
