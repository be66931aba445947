/*
 * Presents a slide-down sheet where the user picks an SBP bank and confirms the payment. The
 * caller sets totalAmount, totalAmountWithDiscount and bonusesAmount before the view is created,
 * because render reads them only once, in onViewCreated. banks can be set at any time, since its
 * setter passes the list straight to the adapter. The pay button stays disabled until a bank is
 * picked, and a click on it dismisses the sheet and then calls onConfirmed.
 */
package ru.welnonix.feature.cart.pay.sbp

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogSbpBanksBinding
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.BaseSlideDownDialogFragment.OnClosedListener
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ModelUtil

class SbpBanksSlideDownDialog(
    private val listener: DialogListener,
    onClosedListener: OnClosedListener,
) : BaseSlideDownDialogFragment(onClosedListener) {

    // No-op listeners
    constructor() : this(
        object : DialogListener {
            override fun onConfirmed() {}

            override fun onBankSelected(bank: SbpBank) {}
        },
        object : OnClosedListener {
            override fun onDismissed() {}
        }
    )

    interface DialogListener {
        fun onConfirmed()
        fun onBankSelected(bank: SbpBank)
    }

    private val binding: DialogSbpBanksBinding by viewBinding(DialogSbpBanksBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.sbpBanksSlideDownView

    var totalAmount = 0L

    var totalAmountWithDiscount = 0L

    var bonusesAmount = 0

    /**
     * The adapter is built when the dialog is constructed, before any view exists. Its callback
     * uses binding, but it only runs on row clicks, which can happen only after the view is
     * created.
     */
    private var adapter: SbpBanksAdapter = SbpBanksAdapter(object : SbpBanksAdapter.OnBankSelectedListener {
        override fun onBankSelected(bank: SbpBank) {
            // Selecting a bank is the only place that enables the button that render disables.
            binding.actionButton.isEnabled = true
            listener.onBankSelected(bank)
        }
    })

    var banks = emptyList<SbpBank>()
        set(value) {
            field = value
            adapter.setBanks(value)
        }

    companion object {
        @JvmStatic
        val TAG: String = "SbpBanksSlideDownDialog"

        fun create(listener: DialogListener, onClosedListener: OnClosedListener): SbpBanksSlideDownDialog {
            return SbpBanksSlideDownDialog(listener, onClosedListener)
        }
    }

    private fun render() {
        // The discounted sum is used when the two sums differ. For example, 1500 with 1200 after
        // discount gives 1200 on both the text and the button.
        val totalAmount = if (totalAmount != totalAmountWithDiscount) totalAmountWithDiscount else totalAmount
        val totalAmountStr = ModelUtil.getThousandsSeparatedString(totalAmount)

        binding.apply {
            itemList.adapter = adapter

            // Fills bonusesAmount into the title format string.
            titleText.text = String.format(getString(R.string.slide_down_order_bonus_title), bonusesAmount)

            bottomText.apply {
                text = String.format(getString(R.string.paying_string), totalAmountStr)

                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (this@SbpBanksSlideDownDialog.totalAmount != totalAmountWithDiscount) {
                            R.color.colorBurgerOver
                        } else {
                            R.color.colorTextBlack
                        }
                    )
                )
            }

            actionButton.apply {
                // Starts disabled on every render, so a bank must be picked before the user can
                // pay.
                isEnabled = false

                text = String.format(getString(R.string.bank_pay_button_text), totalAmountStr)
                setOnClickListener {
                    // Dismisses the sheet first, then notifies the listener.
                    this@SbpBanksSlideDownDialog.dismiss()
                    listener.onConfirmed()
                }
            }

            // Show the full price struck through next to the discounted one
            if (this@SbpBanksSlideDownDialog.totalAmount != totalAmountWithDiscount) {
                subtitleText.apply {
                    this.text = String.format(getString(R.string.paying_string), ModelUtil.getThousandsSeparatedString(this@SbpBanksSlideDownDialog.totalAmount))
                    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_sbp_banks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render()
    }
}
