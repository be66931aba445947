/*
 * Shows one icon-and-text informer in the cart that says whether funds are enough. Its content is
 * inflated into this LinearLayout once, at construction, and each render call updates the icon and
 * text.
 */
package ru.welnonix.feature.cart.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.ui.binding.IconTextBinding3
import ru.welnonix.R
import ru.welnonix.util.extension.getString

@StabilityInferred(parameters = 0)
class CartWelcomeInformerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding =
        IconTextBinding3.inflate(LayoutInflater.from(context), this)


    /**
     * With no arguments, render hides the inflated root and still prepares the not-enough-funds
     * icon and text with an empty amount.
     */
    fun render(
        isAvailable: Boolean = false,
        isEnoughFunds: Boolean = false,
        missingAmount: String = ""
    ) {
        binding.root.visibility = if (isAvailable) View.VISIBLE else View.GONE
        background = ContextCompat.getDrawable(context, R.drawable.shape_hint_message_bubble)

        // For example, render(true, false, "150") shows the root with ic_profit_hint and the
        // need-funds string formatted with "150". When isEnoughFunds is true, missingAmount is
        // ignored.
        val drawableResId = when {
            isEnoughFunds -> R.drawable.ic_profit
            else -> R.drawable.ic_profit_hint
        }

        val text = when {
            isEnoughFunds ->
                getString(R.string.cart_welcome_informer_enough_funds)
            else ->
                getString(R.string.cart_welcome_informer_need_funds, missingAmount)
        }

        binding.iconView.setImageResource(drawableResId)
        binding.titleText.text = text
    }
}
