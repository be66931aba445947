/*
 * A compound view that shows a basket or delivery icon with an item counter. Its first state comes
 * from XML attributes, and renderCardButton updates it afterwards.
 */
package ru.welnonix.feature.base.toolbar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.welnonix.databinding.AdditionalBasketButtonBinding

import ru.welnonix.R

class AdditionalBasketButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = AdditionalBasketButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AdditionalBasketButton, 0, 0).apply {
            // Reads positions 0, 2 and 1 of the styleable array as the count, the delivery flag
            // and the enabled flag. The defaults give a hidden counter and a dimmed, disabled
            // button.
            renderCardButton(getInt(0, 0), getBoolean(2, false), getBoolean(1, false))
            // The TypedArray must be recycled once its values have been read.
            recycle()
        }
    }

    fun renderCardButton(cartCount: Int, isDelivery: Boolean, isBasketEnabled: Boolean) {
        with(binding) {
            cartCounterTv.text = cartCount.toString()
            val icon = if (isDelivery) R.drawable.ic_scooter else R.drawable.ic_basket
            basketIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))

            // Example: a count of 3 with the basket disabled hides the counter, although its text
            // is still set.
            val showCartCount = cartCount > 0 && isBasketEnabled
            cartCounterTv.isVisible = showCartCount

            basketButton.run {
                isEnabled = isBasketEnabled
                // A disabled button is drawn at half opacity.
                alpha = if (isBasketEnabled) 1f else 0.5f
            }
        }
    }
}
