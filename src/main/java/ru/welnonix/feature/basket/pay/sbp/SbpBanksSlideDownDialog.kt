/*
 * A slide-down dialog for paying by SBP. It lists the banks and shows the order total; when there
 * is a discount, it also shows the full price struck through. Its pay button is enabled only after
 * a bank is picked. The caller sets amounts and banks through public properties. Amounts are read
 * once, in render(), when the view is created, while banks go straight to the adapter. Each bank
 * pick reaches Listener.onBankSelected at once. The pay button dismisses the dialog and then calls
 * onDismissed. The no-argument constructor supplies listeners that do nothing.
 */
package ru.welnonix.feature.basket.pay.sbp

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogSbpBanksBinding
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.BaseSlideDownDialog.OnCloseListener
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ModelUtil

class SbpBanksSlideDownDialog(
    private val listener: Listener,
    onClosedListener: OnCloseListener,
) : BaseSlideDownDialog(onClosedListener) {

    constructor() : this(
        object : Listener {
            override fun onDismissed() {}
            override fun onBankSelected(sbpBank: SbpBank) {}
        },
        object : OnCloseListener {
            override fun onClose() {}
        },
    )

    private val binding by viewBinding(DialogSbpBanksBinding::bind)

    /**
     * These values are read only in render(), so they must be set before the view is created;
     * later changes are not shown.
     */
    var totalAmount: Long = 0
    var totalAmountWithDiscount: Long = 0
    var bonusesAmount: Int = 0

    var banks: List<SbpBank> = emptyList()
        set(value) {
            // Setting banks works before the view exists, because the adapter is built with the
            // dialog and is only attached to the list in render().
            field = value
            adapter.setBanks(value)
        }

    private var adapter = SbpBanksAdapter(object : SbpBanksAdapter.BankSelectListener {
        override fun onBankSelected(bank: SbpBank) {
            // This enables the pay button that render() left disabled.
            binding.actionButton.isEnabled = true
            listener.onBankSelected(bank)
        }
    })

    override fun getSlideDownView(): NewSlideDownView = binding.sbpBanksSlideDownView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_sbp_banks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        render()
    }

    private fun render() {
        // Both branches give the same value, the discounted amount. For example, 1000 with 900
        // shows 900, and 1000 with 1000 shows 1000. The formatted result is used in both the total
        // label and the pay button.
        val totalAmountWithDiscount = if (totalAmount == totalAmountWithDiscount) {
            totalAmount
        } else totalAmountWithDiscount

        val totalAmountWithDiscountString = ModelUtil.getThousandsSeparatedString(totalAmountWithDiscount)

        with(binding) {
            itemList.adapter = adapter
            titleText.text = String.format(getString(R.string.sbp_banks_header), bonusesAmount)
            bottomText.text = String.format(getString(R.string.basket_total_amount), totalAmountWithDiscountString)
            bottomText.setTextColor(
                ContextCompat.getColor(
                    bottomText.context,
                    if (totalAmount != totalAmountWithDiscount) {
                        R.color.colorAccent
                    } else {
                        R.color.lightGray
                    }
                )
            )
            with(actionButton) {
                isEnabled = false // will be true when selected bank
                text = String.format(getString(R.string.sbp_banks_pay), totalAmountWithDiscountString)
                setOnClickListener {
                    dismiss()
                    listener.onDismissed()
                }
            }
            // The subtitle is only made visible here. Without a discount it keeps the visibility
            // the layout gives it, and no strike-through is applied.
            if (totalAmount != totalAmountWithDiscount) {
                with(subtitleText) {
                    text = String.format(getString(R.string.basket_total_amount), ModelUtil.getThousandsSeparatedString(totalAmount))
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    isVisible = true
                }
            }
        }
    }

    interface Listener {
        fun onDismissed()
        fun onBankSelected(bank: SbpBank)
    }

    companion object {
        @JvmStatic
        val TAG: String = "SbpBanksSlideDownDialog"

        fun create(listener: Listener, onClosedListener: OnCloseListener) = SbpBanksSlideDownDialog(listener, onClosedListener)
    }
}
