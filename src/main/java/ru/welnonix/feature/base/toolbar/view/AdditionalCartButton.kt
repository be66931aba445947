/*
 * A toolbar cart button that inflates its layout into itself and draws a label, an icon and an
 * enabled state. The same renderCartButton call runs once from XML attributes at construction, and
 * callers can repeat it to redraw.
 */
package ru.welnonix.feature.base.toolbar.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.welnonix.databinding.AdditionalCartButtonBinding
import ru.welnonix.R

class AdditionalCartButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = AdditionalCartButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Both booleans default to false, so a view with no attributes set renders disabled,
        // without a label and with the ic_cart_self_new icon.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AdditionalCartButton, 0, 0)
        val label: String? = a.getString(R.styleable.AdditionalCartButton_cartLabel)
        val isEnableCart = a.getBoolean(R.styleable.AdditionalCartButton_isCartEnabled, false)
        val isDelivery = a.getBoolean(R.styleable.AdditionalCartButton_isDelivery, false)

        renderCartButton(label ?: "", isDelivery, isEnableCart)
        // The TypedArray is released only after every value it holds has been read into locals.
        a.recycle()
    }

    fun renderCartButton(
        cartLabel: String,
        isDelivery: Boolean,
        isCartEnabled: Boolean,
    ) {
        binding.cartLabelTv.text = cartLabel
        // The text is always set, but it shows only when it is non-empty and the cart is enabled.
        // For example, "5" on a disabled cart stays hidden.
        binding.cartLabelTv.visibility = if (cartLabel.isNotEmpty() && isCartEnabled) VISIBLE else GONE

        val cartIcon: Drawable? =
            if (isDelivery) ContextCompat.getDrawable(context, R.drawable.ic_cart_delivery_new)
            else ContextCompat.getDrawable(context, R.drawable.ic_cart_self_new)

        binding.cartIcon.setImageDrawable(cartIcon)

        binding.cartButton.isEnabled = isCartEnabled
        // A disabled button stays on screen, drawn at half opacity.
        binding.cartButton.alpha = if (isCartEnabled) 1f else 0.5f
    }
}
