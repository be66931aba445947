/*
 * A slide-down dialog that lets the user choose a payment card from a list, then pay or cancel.
 * newInstance packs the amount, the cards and the preselected card into arguments. onCreateView
 * builds the adapter, and onViewCreated sets the subtitle for the mode, attaches the adapter and
 * passes the arguments to setData, which labels and wires the pay button. Whether the pay button
 * is enabled depends on checkPriceBtnEnabled and, in SyrovelMode, also on the card's
 * canUseSyrovelBonuses. That rule is recomputed in setData, on card selection and in
 * setPayBtnEnabled, and every user action is reported through CardPickerListener.
 */
package ru.welnonix.feature.cart.common.cardpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogCardPickerBinding
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.BaseSlideDownDialogFragment.OnClosedListener
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.common.cardpicker.FragmentMode.NoneMode
import ru.welnonix.feature.cart.common.cardpicker.FragmentMode.PaymentMode
import ru.welnonix.feature.cart.common.cardpicker.FragmentMode.SyrovelMode
import ru.welnonix.feature.cart.pay.CartPaymentItem
import ru.welnonix.feature.cart.pay.card.CardPickerAdapter
import ru.welnonix.util.ModelUtil

class CardPickerSlideDownDialog(
    private val fragmentMode: FragmentMode,
    private val listener: CardPickerListener,
    onCloseListener: OnClosedListener
) : BaseSlideDownDialogFragment(onCloseListener) {

    /**
     * Created in onCreateView. selectedCard and setPayBtnEnabled read it, so calling either before
     * the view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CardPickerAdapter
    private val binding by viewBinding(DialogCardPickerBinding::bind)

    val selectedCard: CartPaymentItem?
        get() = adapter.getSelectedCard()

    /**
     * An external gate on the pay button, written only by setPayBtnEnabled. It starts true, so the
     * card alone decides until a caller says otherwise.
     */
    private var checkPriceBtnEnabled = true

    private val isSyrovel
            get() = fragmentMode == SyrovelMode

    private fun setData(
        amount: Long,
        cards: List<CartPaymentItem>,
        selectedCard: CartPaymentItem
    ) {
        val btnPrompt = if (isSyrovel) {
            resources.getString(R.string.bonus_pay_btn)
        } else {
            // The amount is thousands-separated and fed into the placeholder of on_pay_btn.
            String.format(
                resources.getString(R.string.on_pay_btn),
                ModelUtil.getThousandsSeparatedString(amount)
            )
        }

        // The pay button follows checkPriceBtnEnabled. In Syrovel mode it also needs a card that
        // can use bonuses. The same rule runs on card selection and in setPayBtnEnabled.
        binding.titleText.isEnabled = isSyrovel.let {
            if (it) selectedCard.canUseSyrovelBonuses && checkPriceBtnEnabled
            else checkPriceBtnEnabled
        }

        binding.titleText.text = btnPrompt
        // Both handlers dismiss the dialog first and only then notify the listener.
        binding.titleText.setOnClickListener {
            dismiss()
            listener.onPayClicked()
        }
        // A tap on the container outside the card list counts as a cancel.
        binding.container.setOnClickListener {
            dismiss()
            listener.onCancelClicked()
        }

        // The selected card's method is cast to BaseBankCard, so any other method type throws
        // here. Its uniqueCode marks which row is selected.
        adapter.setData(cards, (selectedCard.method as BaseBankCard).uniqueCode)
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.cardPickerSlideDownView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter exists before the view does. Its selection callback reaches binding only
        // later, on user taps, after it has notified the listener.
        adapter = CardPickerAdapter(isSyrovel, object : CardPickerAdapter.OnCardSelectedListener {
            override fun onCardSelected(method: CartPaymentItem) {
                listener.onCardSelected(method)

                binding.titleText.isEnabled = isSyrovel.let {
                    if (it) method.canUseSyrovelBonuses && checkPriceBtnEnabled
                    else checkPriceBtnEnabled
                }
            }
        })
        return inflater.inflate(R.layout.dialog_card_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PaymentMode and SyrovelMode each pick a subtitle string, while NoneMode yields an empty
        // one.
        val subtitleText = if (fragmentMode != NoneMode) {
            val resId = when (fragmentMode) {
                PaymentMode -> R.string.payment_method
                SyrovelMode -> R.string.summary_syrovel_subtitle
                else -> -1
            }
            resources.getString(resId)
        } else {
            ""
        }

        binding.subtitleText.text = subtitleText

        // The listener gets the same text as the subtitle, including the empty string in NoneMode.
        listener.setTitle(subtitleText)

        binding.recyclerView.adapter = adapter

        // Without arguments, setData never runs, so the list stays empty and the pay button keeps
        // its layout defaults.
        arguments?.let {

            val amount = it.getLong(CARD_PICKER_AMOUNT_EXTRA)

            // A missing value, or one that is not a List, falls back to an empty card list.
            @Suppress("UNCHECKED_CAST")
            val cards = (it.getSerializable(CARD_PICKER_CARDS_EXTRA) as? List<CartPaymentItem>)
                ?: emptyList()

            // This is a hard cast, so a missing selected card makes it throw.
            val selectedCard =
                it.getSerializable(CARD_PICKER_SELECTED_CARD_EXTRA) as CartPaymentItem
            setData(amount, cards, selectedCard)
        }
    }

    /**
     * When no card is selected, only the flag is stored and the button updates on the next
     * selection. For example, in SyrovelMode with a card that cannot use bonuses,
     * setPayBtnEnabled(true) still leaves the button disabled.
     */
    fun setPayBtnEnabled(isEnabled: Boolean) {
        checkPriceBtnEnabled = isEnabled
        selectedCard?.let { item ->
            binding.titleText.isEnabled = isSyrovel.let {
                if (it) item.canUseSyrovelBonuses && checkPriceBtnEnabled
                else checkPriceBtnEnabled
            }
        }
    }

    interface CardPickerListener {
        fun onPayClicked()
        fun onCancelClicked()
        fun onCardSelected(method: CartPaymentItem)
        fun setTitle(popupTitle: String)
    }

    companion object {

        private val TAG = "CardPickerSlideDownDialog"

        const val CARD_PICKER_AMOUNT_EXTRA = "CARD_PICKER_AMOUNT_EXTRA"
        const val CARD_PICKER_CARDS_EXTRA = "CARD_PICKER_CARDS_EXTRA"
        const val CARD_PICKER_SELECTED_CARD_EXTRA = "CARD_PICKER_SELECTED_CARD_EXTRA"


        /**
         * The arguments are read back with getSerializable, so the cards and the selected card
         * must be Serializable.
         */
        fun newInstance(
            fragmentMode: FragmentMode,
            listener: CardPickerListener,
            onCloseListener: OnClosedListener,
            amount: Long,
            cards: List<CartPaymentItem>,
            selectedCard: CartPaymentItem
        ): CardPickerSlideDownDialog =
            CardPickerSlideDownDialog(fragmentMode, listener, onCloseListener)
                .apply {
                    arguments = bundleOf(
                        CARD_PICKER_AMOUNT_EXTRA to amount,
                        CARD_PICKER_CARDS_EXTRA to cards,
                        CARD_PICKER_SELECTED_CARD_EXTRA to selectedCard
                    )
                }

    }


    /**
     * Android needs a no-argument constructor to recreate the fragment. An instance made this way
     * uses NoneMode and no-op listeners, so it forwards no events.
     */
    constructor() : this(
        NoneMode,
        object : CardPickerListener {
            override fun onPayClicked() {}
            override fun onCancelClicked() {}
            override fun onCardSelected(method: CartPaymentItem) {}
            override fun setTitle(popupTitle: String) {}
        },
        object : OnClosedListener {
            override fun onDismissed() {}
        })

}
