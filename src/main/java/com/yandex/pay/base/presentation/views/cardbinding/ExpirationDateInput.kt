/*
 * Wraps the expiry date editor. gainFocus focuses it and raises the keyboard. setInputFilters
 * limits what can be typed or pasted, and it must be called before those limits apply.
 * setTextIfNew writes a scanned date and moves the cursor to its end. showError and hideError
 * switch the text colour.
 */
package com.yandex.pay.base.presentation.views.cardbinding

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.yandex.pay.base.databinding.YpayViewExpirationDateInputBinding
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.getColor

/**
 * Expiry date editor in the MM/YY form.
 */
public class ExpirationDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: YpayViewExpirationDateInputBinding =
        YpayViewExpirationDateInputBinding.inflate(LayoutInflater.from(context), this, true)

    internal fun gainFocus() {
        binding.ypayExpirationDateInputText.requestFocus()
        Keyboard.show(binding.ypayExpirationDateInputText)
    }

    /**
     * Accepts only digits and the separator, at most "MM/YY".
     */
    internal fun setInputFilters() {
        // The character filter comes before the length filter, so the five-character limit applies
        // to what the first filter lets through.
        binding.ypayExpirationDateInputText.filters = arrayOf(
            InputFilter { source, start, end, _, _, _ ->
                val accepted = source.subSequence(start, end).filter { it.isDigit() || it == SEPARATOR }
                // Returning null keeps the input as typed. Otherwise only digits and slashes
                // remain, so pasting 12-25 inserts 1225. The slash is allowed in any position.
                if (accepted.length == end - start) null else accepted
            },
            InputFilter.LengthFilter(MAX_LENGTH),
        )
    }

    /**
     * Writes a scanned date unless the editor already holds it.
     */
    internal fun setTextIfNew(text: String) {
        val editor = binding.ypayExpirationDateInputText
        // The comparison includes the slash, so an editor holding 1225 is rewritten with 12/25.
        if (editor.text.toString() != text) {
            editor.setText(text)
            // Puts the cursor after the last character of the new text.
            editor.setSelection(editor.length())
        }
    }

    internal fun showError() {
        binding.ypayExpirationDateInputText.setTextColor(getColor(DesignResources.color.ypay_text_negative))
    }

    internal fun hideError() {
        binding.ypayExpirationDateInputText.setTextColor(getColor(DesignResources.color.ypay_text_primary))
    }

    private companion object {
        const val SEPARATOR = '/'
        /**
         * Five characters fit exactly MM/YY.
         */
        const val MAX_LENGTH = 5
    }
}
