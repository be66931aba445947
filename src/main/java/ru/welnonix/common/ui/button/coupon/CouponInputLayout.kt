package ru.welnonix.common.ui.button.coupon

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CouponBinding
import ru.welnonix.common.ui.button.ButtonView
import ru.welnonix.util.ContextUtils

@StabilityInferred(parameters = 0)
class CouponInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CouponBinding

    init {
        val parent: Activity? = ContextUtils.findActivity(context)

        // Throws if the context does not lead to an Activity.
        binding = CouponBinding.inflate(parent?.layoutInflater!!, this)
        binding.couponInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Focusing the input hides any previous error.
                errorText = ""
            }
        }
    }

    var couponText: String = ""
        get() = binding.couponInput.text.toString()
        set(value) {
            field = value
            binding.couponInput.setText(value)
        }
    var hintText: String = ""
        set(value) {
            field = value
            binding.couponInput.hint = value
        }

    var descriptionText: String? = ""
        set(value) {
            field = value
            binding.titleText.text = value
        }

    var errorText: String = ""
        set(value) {
            field = value
            binding.couponInputError.text = value
            // INVISIBLE keeps the error line's space, so the layout does not shift. The same flag
            // switches the input outline to its error color.
            binding.couponInputError.visibility = if (value.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            binding.couponInput.showError = value.isNotEmpty()
        }

    val button: ButtonView
        get() = binding.couponButton

    var isVisibleClearIcon: Boolean
        get() = binding.couponInputClear.visibility == View.VISIBLE
        set(visible) {
            binding.couponInputClear.visibility =
                if (visible) View.VISIBLE
                else View.GONE
        }

    val editText: EditText
        get() = binding.couponInput

    var isEnabledButton: Boolean
        get() = binding.couponButton.isEnabled
        set(value) {
            binding.couponButton.isEnabled = value
        }

    var isVisibleSuccessIcon: Boolean
        get() = binding.couponInputSuccess.visibility == View.VISIBLE
        set(visible) {
            binding.couponInputSuccess.visibility =
                if (visible) View.VISIBLE
                else View.GONE
        }

    var isEnabledInput: Boolean
        get() = binding.couponInput.isEnabled
        set(value) {
            binding.couponInput.isEnabled = value
        }

    fun setEditMode(enabled: Boolean) {
        binding.couponInput.apply {
            if (enabled) {
                // Removing first prevents a second registration when edit mode is enabled
                // repeatedly.
                removeTextChangedListener(textWatcher)
                addTextChangedListener(textWatcher)
            } else {
                removeTextChangedListener(textWatcher)
                // Leaving edit mode hides the clear icon and drops focus.
                binding.couponInputClear.visibility = View.GONE
                clearFocus()
            }
        }
    }

    // возможно стоит вынести все listener'ы в отдельную функцию.
    fun setOnButtonClickListener(onClickAction: (() -> Unit)?) {
        binding.couponButton.setOnClickListener { onClickAction?.invoke() }
    }

    fun setOnCouponClearButtonClickListener(onClickAction: (() -> Unit)?) {
        binding.couponInputClear.setOnClickListener {
            // The callback runs before the error is cleared. If the callback clears the text, the
            // watcher also clears the error.
            onClickAction?.invoke()
            errorText = ""
        }
    }

    /**
     * The first access registers the watcher on the input through `also`. setEditMode removes it
     * before adding it, so it ends up registered once.
     */
    private val textWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text shows the clear icon and enables the button, and every edit
                // hides the error. For example, "" leaves the clear icon gone and the button
                // disabled.
                val text = s.toString().isNotEmpty()
                binding.couponInputClear.visibility = if (text) View.VISIBLE else View.GONE
                binding.couponButton.isEnabled = text
                errorText = ""
            }
        }.also { binding.couponInput.addTextChangedListener(it) }
    }
}
