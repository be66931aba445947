/*
 * Builds a coupon entry row from an inflated layout with a CouponEditText, an add button, a clear
 * icon, a success icon, a caption and an error line. These are exposed through properties that
 * read or write the child views directly. errorText is the shared error state: setting it updates
 * both the error line and the field outline, and focus, typing and the clear icon all reset it to
 * empty. setEditMode attaches or detaches a lazily built text watcher that keeps the clear icon
 * and the button in step with whether the field has text.
 */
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

        // Throws if the context does not lead to an Activity, because the inflater is taken from
        // it with !!.
        binding = CouponBinding.inflate(parent?.layoutInflater!!, this)
        binding.couponInputSelector.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                errorText = ""
            }
        }
    }

    /**
     * Reads always come from the field's live text; the backing field only records the last value
     * assigned.
     */
    var couponText: String = ""
        get() = binding.couponInputSelector.text.toString()
        set(value) {
            field = value
            binding.couponInputSelector.setText(value)
        }
    var hintText: String = ""
        set(value) {
            field = value
            binding.couponInputSelector.hint = value
        }

    var descriptionText: String? = ""
        set(value) {
            field = value
            binding.captionMaterialTextView.text = value
        }

    var errorText: String = ""
        set(value) {
            field = value
            binding.infoMaterialTextView.text = value
            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // shift as errors appear and clear.
            binding.infoMaterialTextView.visibility = if (value.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            binding.couponInputSelector.showError = value.isNotEmpty()
        }

    val button: ButtonView
        get() = binding.addPromoCodeButtonView

    var isVisibleClearIcon: Boolean
        get() = binding.imageView.visibility == View.VISIBLE
        set(visible) {
            binding.imageView.visibility =
                if (visible) View.VISIBLE
                else View.GONE
        }

    val editText: EditText
        get() = binding.couponInputSelector

    var isEnabledButton: Boolean
        get() = binding.addPromoCodeButtonView.isEnabled
        set(value) {
            binding.addPromoCodeButtonView.isEnabled = value
        }

    var isVisibleSuccessIcon: Boolean
        get() = binding.infoPromoImageView.visibility == View.VISIBLE
        set(visible) {
            binding.infoPromoImageView.visibility =
                if (visible) View.VISIBLE
                else View.GONE
        }

    var isEnabledInput: Boolean
        get() = binding.couponInputSelector.isEnabled
        set(value) {
            binding.couponInputSelector.isEnabled = value
        }

    fun setEditMode(enabled: Boolean) {
        binding.couponInputSelector.apply {
            if (enabled) {
                // Removing first keeps a single registration across repeated calls. The first
                // access to textWatcher also registers it. With true, that lazy add is undone by
                // the remove and the watcher is then added once. With false as the first call, it
                // is added and removed, leaving none.
                removeTextChangedListener(textWatcher)
                addTextChangedListener(textWatcher)
            } else {
                removeTextChangedListener(textWatcher)
                binding.imageView.visibility = View.GONE
                clearFocus()
            }
        }
    }

    // возможно стоит вынести все listener'ы в отдельную функцию.
    fun setOnButtonClickListener(onClickAction: (() -> Unit)?) {
        binding.addPromoCodeButtonView.setOnClickListener { onClickAction?.invoke() }
    }

    fun setOnCouponClearButtonClickListener(onClickAction: (() -> Unit)?) {
        binding.imageView.setOnClickListener {
            onClickAction?.invoke()
            // The error is cleared after the caller's action runs.
            errorText = ""
        }
    }

    private val textWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Empty text hides the clear icon and disables the add button, while any text
                // shows the icon and enables the button. Either way the error is cleared.
                val text = s.toString().isNotEmpty()
                binding.imageView.visibility = if (text) View.VISIBLE else View.GONE
                binding.addPromoCodeButtonView.isEnabled = text
                errorText = ""
            }
        }.also { binding.couponInputSelector.addTextChangedListener(it) }
    }
}
