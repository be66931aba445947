/*
 * Bottom sheet dialog that shows a bonus balance and the basket total, with a button that leads on
 * to linking an account. Both amounts and the listener are fixed at construction. Their defaults
 * of zero and a no-op listener let it also be built without arguments. onViewCreated fills the
 * views once and wires the pay button to dismiss the dialog and then call onLinkAccountClick.
 */
package ru.welnonix.feature.basket.pay.vtb

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.DialogVtbLinkedBinding
import ru.welnonix.R
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.feature.base.SlideDownDialog.OnCloseListener
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.extension.setAmount as setPriceText

class VtbLinkedPopup(
    private val balance: Long = 0L,
    private val basketTotalAmount: Long = 0L,
    private val listener: LinkedListener = object : LinkedListener { override fun onLinkAccountClick() {} },
    onCloseListener: OnCloseListener? = null
) : SlideDownDialog(onCloseListener) {

    interface LinkedListener {
        fun onLinkAccountClick()
    }

    private val binding: DialogVtbLinkedBinding by viewBinding(DialogVtbLinkedBinding::bind)

    companion object {
        @JvmField
        val TAG: String = VtbLinkedPopup::class.java.simpleName

        fun create(
            balance: Long,
            basketTotalAmount: Long,
            listener: LinkedListener,
            onCloseListener: OnCloseListener
        ) = VtbLinkedPopup(balance, basketTotalAmount, listener, onCloseListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vtb_linked, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val balanceText = ModelUtil.formatAmount(balance, false)
        // The colour span runs from index 0 to the full length of the formatted balance, so only
        // the number is tinted and not the label placed before it.
        val balanceSpanned = SpannableString(balanceText).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.vtb_blue)),
            0, balanceText.length, 0)
        }
        // Builds the label, one space, then the tinted balance; appending the SpannableString
        // keeps its span inside the builder.
        val balanceLabel = SpannableStringBuilder()
            .append(resources.getString(R.string.vtb_your_bonuses))
            .append(String.SPACE)
            .append(balanceSpanned)

        binding.balanceTextView.text = balanceLabel

        val payButtonTextView = binding.payButtonTextView
        // Passes 0 as the first amount and the basket total as the second to the setAmount
        // extension, imported here as setPriceText.
        payButtonTextView.setPriceText(0L, basketTotalAmount)

        binding.payButton.setOnClickListener {
            dismiss()
            listener.onLinkAccountClick()
        }
    }

    override fun getSlideDownView(): NewSlideDownView = binding.vtbAccountLinkedSlideDownView
}
