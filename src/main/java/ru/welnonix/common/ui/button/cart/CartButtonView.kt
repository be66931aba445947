/*
 * Wraps an inflated loading button and drives it from a CartButtonState. Assigning state pushes
 * text and tint onto the button. A click on the button goes to the one ClickListeners callback
 * that matches the current state's type. The loading, clickable and enabled flags are forwarded to
 * the inner button.
 */
package ru.welnonix.common.ui.button.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.ButtonInflatedBinding
import ru.welnonix.R
import ru.welnonix.common.ui.button.cart.CartButtonState.ResourceButtonState
import ru.welnonix.common.ui.button.cart.CartButtonState.SelectAddressButtonState
import ru.welnonix.common.ui.button.cart.CartButtonState.SelectRestaurantButtonState
import ru.welnonix.common.ui.button.cart.CartButtonState.SkipButtonState
import ru.welnonix.common.ui.button.cart.CartButtonState.TextButtonState

@StabilityInferred(parameters = 0)
class CartButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Функция установки состояния [CartButtonState] кнопки, устанавливает текст, если есть и цвет.
     */
    var state: CartButtonState = ResourceButtonState()
        set(value) {
            // The initial value never passes through this setter, so nothing is applied to the
            // button until state is first assigned.
            field = value
            applyState()
        }

    /**
     * Устанавливает состояние загрузки в кнопке.
     */

    var isLoading: Boolean
        get() = loadingButton.isLoading
        set(isShow) {
            loadingButton.isLoading = isShow
        }


    /**
     * Property initializers and init blocks run in source order, so binding must come before
     * loadingButton and the init blocks that use it.
     */
    private val binding = ButtonInflatedBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        // This is the starting tint; any later state with a non-zero color replaces it.
        binding.button.setBackgroundTintColorRes(R.color.button_dark)
    }

    private val loadingButton = binding.button

    private var clickListener = ClickListeners()

    init {
        loadingButton.setOnClickListener { onClick() }
    }

    private fun applyState() {
        binding.button.apply {
            val text = state.getText()
            val textRes = state.getTextRes()
            val colorRes = state.getColorRes()

            // Order matters: the resource text is set first and a non-empty literal text then
            // overwrites it. Zero ids and empty text leave the previous value in place. For
            // example, TextButtonState("Pay 500") ends up showing "Pay 500" rather than the
            // default pay string.
            if (textRes != 0) setText(textRes)
            if (colorRes != 0) setBackgroundTintColorRes(colorRes)
            if (text.isNotEmpty()) setText(text)
        }
    }

    private fun onClick() {
        val listener = clickListener
        when (state) {
            is TextButtonState -> listener.textClick?.invoke()
            is ResourceButtonState -> listener.resourceClick?.invoke()
            is SkipButtonState -> listener.skipClick?.invoke()
            is SelectAddressButtonState -> listener.addressClick?.invoke()
            is SelectRestaurantButtonState -> listener.restaurantClick?.invoke()
        }
    }

    fun setClickListener(clickListener: ClickListeners.() -> Unit) {
        // Each call builds a fresh ClickListeners, so any callback not set in the latest block
        // becomes null.
        this.clickListener = ClickListeners().apply(clickListener)
    }

    class ClickListeners {
        var textClick: (() -> Unit)? = null
        var resourceClick: (() -> Unit)? = null
        var addressClick: (() -> Unit)? = null
        var restaurantClick: (() -> Unit)? = null
        var skipClick: (() -> Unit)? = null
    }

    /**
     * Clicks are handled by the inner button, so the outer frame and the button are kept in step.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        binding.button.isClickable = clickable
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.button.isEnabled = enabled
    }

}
