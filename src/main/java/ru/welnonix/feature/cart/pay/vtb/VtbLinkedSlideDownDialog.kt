/*
 * Shows a slide-down dialog with a balance and a cart total, both passed in as arguments, and a
 * pay button. The caller creates it with newInstance, which stores the listener. onViewCreated
 * reads the arguments, writes the coloured balance line and the pay button amount, and wires the
 * button. Pressing pay dismisses the dialog, then calls onActionClicked. Closing calls onDismissed
 * once the base class has handled it.
 */
package ru.welnonix.feature.cart.pay.vtb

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
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.extension.setAmount

class VtbLinkedSlideDownDialog : BaseSlideDownDialog(null) {

    companion object {
        @JvmField
        val TAG: String = "VtbLinkedSlideDownDialog"
        /**
         * Both keys are read with getLong, so the caller should store them as Long values; a
         * missing key gives 0.
         */
        const val ARGS_BALANCE = "vtb_linked_balance"
        const val ARGS_CART_TOTAL_AMOUNT = "vtb_linked_cart_total_amount"

        /**
         * The listener is kept only in this field and is not put into the arguments Bundle.
         */
        fun newInstance(listener: Listener): VtbLinkedSlideDownDialog {
            val dialog = VtbLinkedSlideDownDialog()
            dialog.listener = listener
            return dialog
        }
    }

    interface Listener {
        fun onActionClicked()
        fun onDismissed()
    }

    private var listener: Listener? = null
    private val binding by viewBinding(DialogVtbLinkedBinding::bind)
    override fun getSlideDownView(): NewSlideDownView = binding.vtbAccountLinkedSlideDownView
    override fun onClosed() {
        super.onClosed()
        listener?.onDismissed()
    }
            
    /**
     * Both stay 0 until processArguments runs at the start of onViewCreated.
     */
    private var balance: Long = 0
    private var cartTotalAmount: Long = 0
    
    private fun processArguments() {
        arguments?.apply {
            balance = getLong(ARGS_BALANCE, 0)
            cartTotalAmount = getLong(ARGS_CART_TOTAL_AMOUNT, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        processArguments()

        // The balance is converted to Double only so ModelUtil can format it with thousands
        // separators.
        val text = ModelUtil.getThousandsSeparatedString(balance.toDouble(), false)

        val amountString = SpannableString(text)
        // The span runs from 0 to text.length of the amount alone, so only the number is coloured;
        // the label appended before it keeps the view's default colour.
        amountString.setSpan(ForegroundColorSpan(ContextCompat.getColor(
            requireContext(), R.color.common_black)), 0, text.length, 0)

        // Builds the label, then a space, then the coloured amount.
        binding.balanceTextView.text = SpannableStringBuilder()
            .append(resources.getString(R.string.dialog_vtb_linked_balance_message))
            .append(String.SPACE)
            .append(amountString)

        val cartTotalAmountTextView = binding.payButtonTextView

        cartTotalAmountTextView.setAmount(0L, cartTotalAmount)

        // dismiss runs before onActionClicked, so the callback fires after the dialog has been
        // asked to close.
        binding.payButton.setOnClickListener {
            dismiss()
            listener?.onActionClicked()
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_vtb_linked, container, false)
    }
}
