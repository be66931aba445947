/*
 * A basket informer that can be hidden or shown and displays either a conditions-met message or a
 * message giving the amount still missing.
 */
package ru.welnonix.feature.basket.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.welnonix.databinding.BasketWelcomeInformerBinding

import ru.welnonix.R
import ru.welnonix.util.extension.getString

class BasketWelcomeInformerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = BasketWelcomeInformerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Calling it with the defaults hides the view and prepares the not-enough message with an
     * empty amount.
     */
    fun render(isAvailable: Boolean = false, isEnoughFunds: Boolean = false, missingAmount: String = "") {
        with(binding) {
            // Only visibility depends on isAvailable. The icon, text and background are updated
            // even while the view is hidden.
            root.isVisible = isAvailable
            background = ContextCompat.getDrawable(context, R.drawable.background_welcome_informer)
            val icon = if (isEnoughFunds) R.drawable.ic_basket_conditions_met else R.drawable.ic_arrow_red
            val message = if (isEnoughFunds) {
                getString(R.string.welcome_informer_enough_funds)
            } else {
                // missingAmount is passed unchanged as the argument to the format string.
                getString(R.string.welcome_informer_non_enough_funds, missingAmount)
            }
            binding.icon.setImageResource(icon)
            messageTv.text = message
        }
    }
}
