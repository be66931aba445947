/*
 * Wraps a ButtonView inside a FrameLayout and drives it from a ButtonState value. Assigning
 * `state` pushes that state's text and tint onto the button. A tap calls the callback that matches
 * the state subtype current at the moment of the tap. `setClickListener` replaces all callbacks at
 * once, so any callback left unset in the latest block is null. The clickable and enabled flags
 * are forwarded to the inner button.
 */
package ru.welnonix.common.ui.button.basket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.welnonix.R
import ru.welnonix.common.ui.button.ButtonView
import ru.welnonix.databinding.BasketButtonBinding

class BasketButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with `this` as parent attaches the layout directly to this FrameLayout.
     */
    private val binding = BasketButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The default holds only null callbacks, so taps before `setClickListener` is called do
     * nothing.
     */
    private var clickListener = ClickCallbacks()

    private val loadingButton: ButtonView = binding.button

    /**
     * The initializer does not run the setter, so the initial Idle state is never applied; the
     * button keeps the tint set in `init` until `state` is first assigned.
     */
    var state: ButtonState = ButtonState.Idle()
        set(value) {
            field = value
            applyState()
        }

    init {
        binding.button.setBackgroundTintColorRes(R.color.butterscotch_opacity_01)
        binding.button.setOnClickListener { onClick() }
    }

    var isLoading: Boolean
        get() = loadingButton.isLoading
        set(value) {
            loadingButton.isLoading = value
        }

    private fun applyState() {
        binding.button.apply {
            val text = state.text
            val textRes = state.textRes
            val tintColor = state.tintColor

            // A zero resource or colour means "keep the current value", so text and tint carry
            // over from the previous state.
            if (textRes != 0) {
                setText(textRes)
            }

            if (tintColor != 0) {
                setBackgroundTintColor(tintColor)
            }

            // This runs after `textRes`, so when both are set the plain text wins: `textRes` set
            // and text "5" shows "5".
            if (text.isNotEmpty()) {
                setText(text)
            }

        }
    }

    private fun onClick() {
        clickListener.run {
            when (state) {
                is ButtonState.Enabled -> onEnabledClick?.invoke()
                is ButtonState.Add -> onAddClick?.invoke()
                is ButtonState.Disabled -> onDisabledClick?.invoke()
                is ButtonState.Completed -> onCompletedClick?.invoke()
                is ButtonState.Idle -> onIdleClick?.invoke()
            }
        }
    }

    @Suppress("unused")
    fun setClickListener(clickListener: ClickCallbacks.() -> Unit) {
        // Each call builds a fresh ClickCallbacks, so callbacks from earlier calls are discarded.
        this.clickListener = ClickCallbacks().apply(clickListener)
    }

    class ClickCallbacks {
        var onEnabledClick: (() -> Unit)? = null
        var onAddClick: (() -> Unit)? = null
        var onDisabledClick: (() -> Unit)? = null
        var onCompletedClick: (() -> Unit)? = null
        var onIdleClick: (() -> Unit)? = null
    }

    // Переопределяем данные параметры здесь и пробрасываем их напрямую во view
    override fun setClickable(clickable: Boolean) {
        // Both this frame and the inner button get the flag, because the inner button is what
        // receives taps.
        super.setClickable(clickable)
        binding.button.isClickable = clickable
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.button.isEnabled = enabled
    }

}
