/*
 * Wraps the security code editor. gainFocus focuses it and raises the keyboard.
 * setSecurityCodeType sets the hint from the code's string resource and resizes the length limit.
 * showError and hideError switch the text colour between negative and primary. The current code
 * type is kept in securityCodeType, which updateLengthFilter reads.
 */
package com.yandex.pay.base.presentation.views.cardbinding

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.databinding.YpayViewCvvInputBinding
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.getColor

/**
 * Security code editor. Its hint names the code the card's payment system uses, and its length
 * follows that code: four digits for CID, three for the others.
 */
public class CvvInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: YpayViewCvvInputBinding =
        YpayViewCvvInputBinding.inflate(LayoutInflater.from(context), this, true)

    @StringRes
    private var securityCodeType: Int = BaseResourceIds.string.ypay_card_security_code_cvv

    internal fun gainFocus() {
        binding.ypayCvnInputText.requestFocus()
        Keyboard.show(binding.ypayCvnInputText)
    }

    internal fun setSecurityCodeType(@StringRes codeType: Int) {
        // The hint check lets a first call with the default CVV type still set the hint and the
        // filter. Later calls with an unchanged type do nothing.
        if (codeType == securityCodeType && binding.ypayCvnInputText.hint != null) return
        securityCodeType = codeType
        binding.ypayCvnInputText.hint = context.getString(codeType)
        updateLengthFilter()
    }

    /**
     * Limits the editor to the current code's length.
     */
    internal fun updateLengthFilter() {
        // Only the CID resource gives 4 digits; any other code type gives 3.
        val maxLength = if (securityCodeType == BaseResourceIds.string.ypay_card_security_code_cid) {
            CID_LENGTH
        } else {
            CVV_LENGTH
        }
        // Assigning this array replaces any filters the editor had before.
        binding.ypayCvnInputText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    internal fun showError() {
        binding.ypayCvnInputText.setTextColor(getColor(DesignResources.color.ypay_text_negative))
    }

    internal fun hideError() {
        binding.ypayCvnInputText.setTextColor(getColor(DesignResources.color.ypay_text_primary))
    }

    private companion object {
        const val CVV_LENGTH = 3
        const val CID_LENGTH = 4
    }
}
