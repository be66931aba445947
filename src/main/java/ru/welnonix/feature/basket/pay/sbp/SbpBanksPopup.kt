/*
 * Bottom sheet dialog that lists SbpBank entries, shows the sum to pay and lets the user pick a
 * bank before continuing. The caller sets banks and the three amount properties. render() reads
 * the amounts once when the view is created, while banks goes straight to the adapter, so it can
 * be set before or after that. A bank tap enables the action button and is forwarded to
 * BanksListener. The button dismisses the dialog and then calls onContinue.
 */
package ru.welnonix.feature.basket.pay.sbp

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.DialogSbpBanksBinding
import ru.welnonix.R
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.feature.base.SlideDownDialog.OnCloseListener
import ru.welnonix.util.ModelUtil

class SbpBanksPopup(
    private val listener: BanksListener,
    onClosedListener: OnCloseListener
) : SlideDownDialog(onClosedListener) {

    // No-op listeners for instantiation without arguments
    constructor() : this(
        object : BanksListener {
            override fun onBankSelected(bank: SbpBank) {}
            override fun onContinue() {}
        },
        object : OnCloseListener {
            override fun onClose() {}
        }
    )

    /**
     * Callbacks to the owner: onBankSelected fires whenever the adapter reports a selection, and
     * onContinue fires from the action button after dismiss().
     */
    interface BanksListener {
        fun onBankSelected(bank: SbpBank)
        fun onContinue()
    }

    private val binding: DialogSbpBanksBinding by viewBinding(DialogSbpBanksBinding::bind)
    /**
     * Created with the dialog rather than with the view, so banks can be pushed into it before
     * onViewCreated; it is attached to the list only in render().
     */
    private var adapter: SbpBanksAdapter = SbpBanksAdapter(object: SbpBanksAdapter.BankSelectListener{
        override fun onBankSelected(bank: SbpBank) {
            // The action button starts disabled in render(), so continuing is possible only after
            // a bank has been chosen.
            binding.actionButton.isEnabled = true
            listener.onBankSelected(bank)
        }
    })

    var banks: List<SbpBank> = emptyList()
        set(value) {
            field = value
            adapter.setBanks(value)
        }
    /**
     * The three amounts are read only in render(), so they must be set before the view is created;
     * later changes are not shown.
     */
    var bonusesAmount: Int = 0
    var totalAmount: Long = 0
    var totalAmountWithDiscount: Long = 0

    companion object {
        fun create(listener: BanksListener, onClosedListener: OnCloseListener)
                = SbpBanksPopup(listener, onClosedListener)
        @JvmStatic
        val TAG: String = SbpBanksPopup::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_sbp_banks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render()
    }

    private fun render() {
        // When a discount applies, the discounted sum is shown: a total of 1000 and a discounted
        // sum of 800 give 800 on the button and in red in the bottom text, with 1000 struck
        // through in the subtitle.
        val amount = if (totalAmount != totalAmountWithDiscount) totalAmountWithDiscount else totalAmount
        val totalAmountText = ModelUtil.formatPrice(amount)

        binding.itemList.adapter = adapter

        binding.titleText.text = getString(R.string.bonuses_discount_amount).format(bonusesAmount)
        binding.bottomText.apply {
            text = getString(R.string.money_format).format(totalAmountText)
            setTextColor(
                ContextCompat.getColor(context, if (totalAmount != totalAmountWithDiscount)
                    R.color.red else R.color.tertiary_text)
            )
        }
        binding.actionButton.let { button ->
            button.isEnabled = false
            button.text = getString(R.string.payment_amount).format(totalAmountText)
            button.setOnClickListener {
                // Dismisses first and notifies the owner afterwards.
                dismiss()
                listener.onContinue()
            }
        }
        if (totalAmount != totalAmountWithDiscount) {
            binding.subtitleText.apply {
                text = getString(R.string.money_format).format(ModelUtil.formatPrice(totalAmount))
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                visibility = View.VISIBLE
            }
        }
    }

    override fun getSlideDownView(): NewSlideDownView = binding.sbpBanksSlideDownView
}
