/*
 * A vertical group of order action buttons whose properties map onto view state. Most getters read
 * the views back, while the setters write both the backing field and the views. Every click goes
 * through ClickDebouncer to an optional lambda, so the host assigns the on…ClickListener
 * properties instead of touching the buttons. Repeat order has two buttons, and isOrderRefused
 * picks which one is shown. isRepeatOrderEnabled reads that flag when enabling them, so set
 * isOrderRefused first.
 */
package ru.welnonix.feature.order.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding.ButtonGroupBinding
import app.extensions.isSmallScreen
import ru.welnonix.R
import ru.welnonix.util.ClickDebouncer

class OrderDetailsButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: ButtonGroupBinding

    /**
     * The getter returns whatever the label currently shows, so text written to the view elsewhere
     * is returned too.
     */
    var restaurantPhoneText: String = ""
        get() = binding.labelText.text.toString()
        set(value) {
            field = value
            binding.labelText.text = value
        }

    /**
     * Only the button that matches isOrderRefused at call time is enabled. For example, with
     * isOrderRefused true, setting true enables fifthButton and leaves fourthButton disabled. A
     * later change to isOrderRefused does not recompute this.
     */
    var isRepeatOrderEnabled: Boolean = true
        get() = if (isOrderRefused) {
            binding.fifthButton.isEnabled
        } else {
            binding.fourthButton.isEnabled
        }
        set(value) {
            field = value
            binding.fourthButton.isEnabled = value && !isOrderRefused
            binding.fifthButton.isEnabled = value && isOrderRefused
        }

    var isShowCheckEnabled: Boolean = true
        get() = binding.sixthButton.isEnabled
        set(value) {
            field = value
            binding.sixthButton.isEnabled = value
        }

    var isDeferredOrderVisibility: Boolean = true
        get() = binding.linearLayout.visibility == View.VISIBLE
        set(value) {
            field = value
            binding.linearLayout.isVisible = value
        }

    var isCallDeliveryVisibility: Boolean = true
        get() = binding.firstButton.visibility == View.VISIBLE
        set(value) {
            field = value
            binding.firstButton.isVisible = value
        }

    var isCallRestaurantVisibility: Boolean = true
        get() = binding.frameLayout.visibility == View.VISIBLE
        set(value) {
            field = value
            binding.frameLayout.isVisible = value
        }

    /**
     * There is no custom getter, so this returns the backing field. The initial true never reaches
     * the views until the setter runs, because initializers bypass custom setters.
     */
    var isOrderRefused: Boolean = true
        set(value) {
            field = value
            binding.fourthButton.isVisible = !value
            binding.fifthButton.isVisible = value
        }

    var onDeferredCancelClickListener: (() -> Unit)? = null
    var onCoolNowClickListener: (() -> Unit)? = null
    var onShowCheckClickListener: (() -> Unit)? = null
    var onRepeatOrderClickListener: (() -> Unit)? = null
    var onCallDeliveryClickListener: (() -> Unit)? = null
    var onCallRestaurantClickListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Inflates the group layout with this LinearLayout as its parent. This must come before
        // initListeners, which reads the binding.
        binding = ButtonGroupBinding.inflate(LayoutInflater.from(context), this)
        initListeners()
        // On small screens the icons are removed from the six buttons, so they show text only.
        // frameLayout is left untouched.
        if (context.isSmallScreen()) {
            binding.apply {
                thirdButton.setIcon(null)
                secondButton.setIcon(null)
                sixthButton.setIcon(null)
                fourthButton.setIcon(null)
                fifthButton.setIcon(null)
                firstButton.setIcon(null)
            }
        }
    }

    private fun initListeners() {
        binding.apply {
            ClickDebouncer.addDebouncedClickListener({ onDeferredCancelClickListener?.invoke() }, secondButton)
            ClickDebouncer.addDebouncedClickListener({ onCoolNowClickListener?.invoke() }, thirdButton)
            ClickDebouncer.addDebouncedClickListener({ onShowCheckClickListener?.invoke() }, sixthButton)
            // Both repeat-order buttons share one callback, and only one of them is visible at a
            // time.
            ClickDebouncer.addDebouncedClickListener({ onRepeatOrderClickListener?.invoke() }, fourthButton, fifthButton)
            ClickDebouncer.addDebouncedClickListener({ onCallDeliveryClickListener?.invoke() }, firstButton)
            ClickDebouncer.addDebouncedClickListener({ onCallRestaurantClickListener?.invoke() }, frameLayout)
        }
    }

    /**
     * Sets the check button label, choosing between the several-bills and single-bill strings.
     */
    fun initOrderBillNameButton(isBillsMoreThanOne: Boolean) {
        val buttonText = if (isBillsMoreThanOne) R.string.order_bills_button_text else R.string.order_bill_button_text
        binding.sixthButton.setText(buttonText)
    }
}
