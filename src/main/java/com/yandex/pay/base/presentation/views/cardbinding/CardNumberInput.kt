package com.yandex.pay.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.yandex.pay.base.databinding.YpayViewCardNumberInputBinding
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.getColor
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.show

/**
 * Card number editor. The number is typed into ypayPanInputText; once the form moves on to the
 * other details, ypayPanInputTextMasked shows only its last digits.
 */
public class CardNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: YpayViewCardNumberInputBinding =
        YpayViewCardNumberInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Focuses the number editor and asks for the keyboard.
     */
    internal fun gainFocus() {
        binding.ypayPanInputText.requestFocus()
        Keyboard.show(binding.ypayPanInputText)
    }

    /**
     * Shows [value] (the last digits of the number) behind the mask.
     */
    internal fun setTextFieldValueMasked(value: String) {
        binding.ypayPanInputTextMasked.text = if (value.isEmpty()) "" else "$MASK_PREFIX$value"
    }

    /**
     * Puts the cursor after the last typed character.
     */
    internal fun moveCursor() {
        binding.ypayPanInputText.setSelection(binding.ypayPanInputText.length())
    }

    internal fun updateCardTypeView(@DrawableRes networkImageRes: Int) {
        if (networkImageRes == 0) {
            binding.ypayCardTypeImage.hide()
        } else {
            binding.ypayCardTypeImage.setImageResource(networkImageRes)
            binding.ypayCardTypeImage.show()
        }
    }

    /**
     * Writes a scanned number unless the editor already holds the same digits.
     */
    internal fun setCardNumberIfNew(cardNumber: String) {
        val current = binding.ypayPanInputText.text.toString().filter { it.isDigit() }
        if (current != cardNumber.filter { it.isDigit() }) {
            binding.ypayPanInputText.setText(cardNumber)
            moveCursor()
        }
    }

    internal fun showError() {
        binding.ypayPanInputText.setTextColor(getColor(DesignResources.color.ypay_text_negative))
        binding.ypayPanInputTextMasked.setTextColor(getColor(DesignResources.color.ypay_text_negative))
    }

    internal fun hideError() {
        binding.ypayPanInputText.setTextColor(getColor(DesignResources.color.ypay_text_primary))
        binding.ypayPanInputTextMasked.setTextColor(getColor(DesignResources.color.ypay_text_primary))
    }

    private companion object {
        const val MASK_PREFIX = "•• "
    }
}
