/*
 * Shows a slide-down sheet with the linked account balance, coloured red after a title, and a pay
 * button labelled with the basket total. The layout is inflated in onCreateView, and binding reads
 * that inflated view, so getSlideDownView and the setup in onViewCreated depend on inflation
 * having happened first. Tapping pay closes the sheet and then reports onPayClick to the Listener
 * passed through create or the constructor, while onCloseListener goes to the base class.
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
import kotlin.jvm.JvmField
import ru.welnonix.R
import ru.welnonix.databinding.DialogVtbLinkedBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.BaseSlideDownDialog.OnCloseListener
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.extension.setAmount

class VtbLinkedSlideDownDialog(
    private val balance: Long,
    private val basketTotalAmount: Long,
    private val listener: Listener,
    onCloseListener: OnCloseListener
) : BaseSlideDownDialog(onCloseListener) {

    /**
     * Bound lazily from the view returned by onCreateView, so it must not be read before that view
     * exists.
     */
    private val binding by viewBinding(DialogVtbLinkedBinding::bind)

    override fun getSlideDownView(): NewSlideDownView =
        binding.vtbAccountLinkedSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_vtb_linked, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val formattedBalance = ModelUtil.getThousandsSeparatedString(balance.toDouble(), false)
        val coloredBalance = SpannableString(formattedBalance)
        // The span runs from index 0 to the full formatted length, so every character of the
        // number is red while the title and space appended before it keep the default colour.
        coloredBalance.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ui_red)),
            0,
            formattedBalance.length,
            0
        )
        binding.balanceTextView.text = SpannableStringBuilder()
            .append(resources.getString(R.string.pos_terminal_payment_info_title))
            .append(String.SPACE)
            .append(coloredBalance)
        // The label is filled from basketTotalAmount alone; the other argument is fixed at 0.
        binding.payButtonTextView.setAmount(0L, basketTotalAmount)
        binding.payButton.setOnClickListener {
            // The sheet is dismissed before the listener runs, so the callback fires with the
            // dialog already closing.
            dismiss()
            listener.onPayClick()
        }
    }

    interface Listener {
        fun onPayClick()
    }

    companion object {

        @JvmField
        val TAG: String = "VtbLinkedSlideDownDialog"

        fun create(
            balance: Long,
            basketTotalAmount: Long,
            listener: Listener,
            onCloseListener: OnCloseListener
        ): VtbLinkedSlideDownDialog {
            // Only forwards its arguments to the constructor; nothing is stored in arguments or
            // saved state here.
            return VtbLinkedSlideDownDialog(balance, basketTotalAmount, listener, onCloseListener)
        }
    }
}
