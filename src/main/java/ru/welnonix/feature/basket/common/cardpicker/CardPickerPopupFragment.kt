/*
 * Shows a slide-down dialog where the user picks a basket payment method and then pays or cancels.
 * The host builds it with create, passing a mode and callbacks. Once the view exists, the host
 * calls setData to fill the card list, the pay button text and the click handlers, and may later
 * call setPayBtnEnabled. The pay button is enabled only when the host flag allows it and, in
 * Syrovel mode, the selected method also reports Syrovel availability.
 */
package ru.welnonix.feature.basket.common.cardpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogCardPickerBinding
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.feature.basket.pay.BasketPaymentMethod
import ru.welnonix.feature.basket.pay.card.CardPickerAdapter
import ru.welnonix.util.ModelUtil

class CardPickerPopupFragment(
    private val fragmentMode: FragmentMode,
    private val listener: Listener,
    onCloseListener: SlideDownDialog.OnCloseListener
) : SlideDownDialog(onCloseListener) {

    /**
     * The no-argument constructor uses DefaultMode and no-op callbacks, so a dialog built this
     * way, as the fragment framework does on recreation, reports nothing back to the host.
     */
    constructor() : this(
        FragmentMode.DefaultMode,
        object : Listener {
            override fun onPayClicked() {}
            override fun onCardSelected(method: BasketPaymentMethod) {}
            override fun onCancelClicked() {}
        },
        object : SlideDownDialog.OnCloseListener {
            override fun onClose() {}
        }
    )

    companion object {

        val TAG = CardPickerPopupFragment::class.simpleName

        fun create(
            fragmentMode: FragmentMode,
            listener: Listener,
            onCloseListener: SlideDownDialog.OnCloseListener
        ): CardPickerPopupFragment {
            return CardPickerPopupFragment(fragmentMode, listener, onCloseListener)
        }
    }

    private val isSyrovel: Boolean
        get() = fragmentMode == FragmentMode.SyrovelMode

    override fun getSlideDownView(): NewSlideDownView =
        binding.cardPickerSlideDownView

    /**
     * The binding exists only while the view does, so setData and setPayBtnEnabled must be called
     * after onViewCreated.
     */
    private val binding: DialogCardPickerBinding by viewBinding(DialogCardPickerBinding::bind)

    /**
     * Assigned in onCreateView, so getSelectedCard throws if called before the view is created.
     */
    private lateinit var adapter: CardPickerAdapter
    /**
     * Holds the host's last setPayBtnEnabled value so that later card selections and setData reuse
     * it; it defaults to allowing payment.
     */
    private var checkPriceBtnEnabled = true

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each selection in the adapter is passed to the host first, then the pay button is
        // re-evaluated for the new method.
        adapter = CardPickerAdapter(isSyrovel, object : CardPickerAdapter.OnCardSelectedListener {
            override fun onCardSelected(method: BasketPaymentMethod) {
                listener.onCardSelected(method)
                with(binding) {
                    // In Syrovel mode the chosen method must also be available; other modes follow
                    // only the price check flag.
                    payBtn.isEnabled = when {
                        isSyrovel -> method.isSyrovelAvailable() && checkPriceBtnEnabled
                        else -> checkPriceBtnEnabled
                    }
                }
            }
        })

        return inflater.inflate(R.layout.dialog_card_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // DefaultMode keeps the title from the layout, and each other mode swaps in its own
            // title string.
            if (fragmentMode != FragmentMode.DefaultMode) {
                val str: Int = when (fragmentMode) {
                    FragmentMode.StandardMode -> R.string.card_picker_payment_type_title_standard
                    FragmentMode.SyrovelMode -> R.string.card_picker_payment_type_title_syrovel
                    FragmentMode.SubtitleMode ->R.string.card_picker_payment_type_title_subtitle
                    else -> -1
                }
                titleText.text = resources.getText(str)
            }
            // Only SubtitleMode shows the subtitle, which otherwise keeps its layout visibility.
            if (fragmentMode == FragmentMode.SubtitleMode) {
                subtitleText.visibility= View.VISIBLE
            }

            with(recyclerView) {
                adapter = this@CardPickerPopupFragment.adapter
            }
        }
    }

    fun setData(amount: Long, cards: List<BasketPaymentMethod>, selectedCard: BasketPaymentMethod) {
        with(binding) {
            // Syrovel mode uses a fixed label, while other modes put the amount, formatted with
            // thousands separators, into the price string.
            val payBtnText = if (isSyrovel) {
                resources.getString(R.string.payment_pay_with_spasibos)
            } else {
                String.format(resources.getString(R.string.payment_price_to_pay), ModelUtil.getThousandsSeparatedString(amount))
            }
            payBtn.apply {
                isEnabled = when {
                    isSyrovel -> selectedCard.isSyrovelAvailable() && checkPriceBtnEnabled
                    else -> checkPriceBtnEnabled
                }
                text = payBtnText
                // The dialog dismisses itself before notifying the host, and the cancel button
                // follows the same order.
                setOnClickListener {
                    dismiss()
                    listener.onPayClicked()
                }
            }
            cancelBtn.setOnClickListener {
                dismiss()
                listener.onCancelClicked()
            }
            // The selected method's paymentMethod must be a BaseBankCard, or this cast throws; its
            // uniqueCode marks which row the adapter shows as selected.
            adapter.setData(cards, (selectedCard.paymentMethod as BaseBankCard).uniqueCode)
        }
    }

    /**
     * The flag is always stored, but the button is only updated when the adapter has a selection;
     * otherwise it takes effect on the next selection or setData.
     */
    fun setPayBtnEnabled(isEnabled: Boolean) {
        checkPriceBtnEnabled = isEnabled
        getSelectedCard()?.let {
            binding.payBtn.isEnabled = when {
                isSyrovel -> it.isSyrovelAvailable() && checkPriceBtnEnabled
                else -> checkPriceBtnEnabled
            }
        }
    }

    /**
     * Returns the adapter's current selection, which may be null.
     */
    fun getSelectedCard() = adapter.getSelectedCard()

    /**
     * Callbacks through which the dialog reports pay, card selection and cancel actions to its
     * host.
     */
    interface Listener {
        fun onPayClicked()
        fun onCardSelected(method: BasketPaymentMethod)
        fun onCancelClicked()
    }
}
