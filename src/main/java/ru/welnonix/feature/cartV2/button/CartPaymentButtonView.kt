/*
 * Hosts the cart's payment button inside a FrameLayout and styles it from a ButtonState. Assigning
 * state repaints the inner button. A debounced click on the button goes to the auth or pay
 * callback, depending on the current state. Enabled, clickable and loading flags are forwarded to
 * the inner button, so callers can treat this view as the button itself.
 */
package ru.welnonix.feature.cartV2.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.LayoutCartPaymentBtnViewBinding
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@StabilityInferred(parameters = 0)
class CartPaymentButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(
    context,
    attrs
) {
    /**
     * In edit mode the layout is inflated eagerly. Otherwise the library delegate inflates it on
     * first access, which happens right away when loadingButton is initialized.
     */
    private val bindingDelegate: ViewBindingProperty<ViewGroup, LayoutCartPaymentBtnViewBinding> = if (isInEditMode) EagerViewBindingProperty(
        LayoutCartPaymentBtnViewBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    ) else viewBinding(vbFactory = { LayoutCartPaymentBtnViewBinding.inflate(LayoutInflater.from(context), this) })
    private val binding by bindingDelegate
    private val loadingButton = binding.cartPayBtn

    var onAuthClickListener: (() -> Unit)? = null
    var onPayClickListener: (() -> Unit)? = null

    /**
     * The setter runs only on assignment, so this default is never applied and the button keeps
     * its layout look until state is set.
     */
    var state: ButtonState = ButtonState.PayButtonState()
        set(value) {
            field = value
            applyState()
        }

    init {
        binding.cartPayBtn.setOnClickListenerWithDebounce {
            onClick()
        }
    }

    /**
     * A zero or empty value means keep what the button already has. For example,
     * TelnoTiaButtonState has tint 0, so only its text and background change. Its tint list is
     * then cleared so the drawable shows as is, and the outline clips it.
     */
    private fun applyState() = with(binding.cartPayBtn) {
        val text = state.displayText.takeIf { it.isNotEmpty() }
        val tintAttr = state.displayTintAttr.takeIf { it != 0 }
        val backgroundRes = state.displayBackgroundRes.takeIf { it != 0 }
        if (text != null) {
            setText(text)
        }
        if (tintAttr != null) {
            setBackgroundTintColor(getMaterialAttrColor(tintAttr))
        }
        if (backgroundRes != null) {
            setBackgroundResource(backgroundRes)
            if (isTelnoTia()) {
                setBackgroundTintList(null)
                setClipToOutline(true)
            }
        }
    }

    private fun isTelnoTia() = state is ButtonState.TelnoTiaButtonState

    /**
     * Every state other than AuthButtonState, TelnoTiaButtonState included, fires the pay
     * callback. A null listener makes the click do nothing.
     */
    private fun onClick() {
        when (state) {
            is ButtonState.AuthButtonState -> onAuthClickListener?.invoke()
            else -> onPayClickListener?.invoke()
        }
    }

    /**
     * Forwarded so that disabling the container also disables the inner button, which is the view
     * holding the click listener.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        binding.cartPayBtn.isEnabled = enable
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        binding.cartPayBtn.isClickable = clickable
    }

    var isLoading: Boolean
        get() = loadingButton.isLoading
        set(value) {
            loadingButton.isLoading = value
        }
}
