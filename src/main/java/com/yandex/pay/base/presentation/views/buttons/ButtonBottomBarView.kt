/*
 * Wraps one main button from the bottom-bar layout, sends its clicks to a callback that can be
 * swapped, and exposes the button's state and title. updateButton applies the state first, then
 * the title, then the callback. Because the title is kept inside the button's state object, it is
 * copied into whatever state updateButtonState has just set.
 */
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.yandex.pay.base.databinding.YpayViewBottomBarBinding
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.widgets.buttons.MainButtonStateView.State

internal class ButtonBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = YpayViewBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

    var onMainButtonClick: (() -> Unit)? = null

    init {
        // The callback is read at click time, so reassigning onMainButtonClick needs no new
        // listener, and a null callback turns clicks into no-ops.
        binding.ypayButton.setOnClickListener {
            onMainButtonClick?.invoke()
        }

        binding.ypayButton.setAccessibilityNodeClass(Button::class.java)
    }

    fun updateButton(
        state: State,
        title: String,
        onClick: (() -> Unit)?
    ) {
        updateButtonState(state)
        mainButtonTitle = title
        onMainButtonClick = onClick
    }

    fun updateButtonState(state: State) {
        binding.ypayButton.updateState(state)
    }

    /**
     * The setter copies the current state with only the title changed and keeps the state's other
     * fields.
     */
    var mainButtonTitle: String
        get() = binding.ypayButton.state.title
        set(value) { binding.ypayButton.state = binding.ypayButton.state.copy(title = value) }
}
