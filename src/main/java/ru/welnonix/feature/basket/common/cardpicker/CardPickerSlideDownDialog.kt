/*
 * Shows a slide-down dialog where the user picks a bank card and then pays or closes. The adapter
 * is built in onCreateView, attached to the recycler in onViewCreated and filled by setData, so
 * setData and setPayBtnEnabled need the view and adapter to exist first. The pay button's enabled
 * state is worked out in three places from checkPriceBtnEnabled and, in Syrovel mode, from whether
 * the chosen card supports Syrovel. Card choices, pay, close and the resolved title go out through
 * Listener.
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
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.BaseSlideDownDialog.OnCloseListener
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.basket.pay.BasketPaymentMethod
import ru.welnonix.feature.basket.pay.card.CardPickerAdapter
import ru.welnonix.util.ModelUtil

class CardPickerSlideDownDialog(
    private val fragmentMode: CardPickerMode,
    private val listener: Listener,
    onCloseListener: OnCloseListener
) : BaseSlideDownDialog(onCloseListener) {

    /**
     * Gives the dialog a no-argument form: NoneMode, so an empty title, and listeners that ignore
     * every call.
     */
    constructor() : this(
        CardPickerMode.NoneMode,
        object : Listener {
            override fun onCardSelected(method: BasketPaymentMethod) {
            }

            override fun onPayClicked() {
            }

            override fun onCloseClicked() {
            }

            override fun onTitleChanged(popupTitle: String) {
            }
        },
        object : OnCloseListener {
            override fun onClose() {
            }
        }
    )

    companion object {

        val TAG = "CardPickerSlideDownDialog"

        fun create(
            fragmentMode: CardPickerMode,
            listener: Listener,
            onCloseListener: OnCloseListener
        ) = CardPickerSlideDownDialog(fragmentMode, listener, onCloseListener)
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.cardPickerSlideDownView
    }

    private lateinit var adapter: CardPickerAdapter

    private val binding by viewBinding(DialogCardPickerBinding::bind)

    /**
     * Holds the caller's last setPayBtnEnabled value, starting true, so card selection and setData
     * can apply it again.
     */
    private var checkPriceBtnEnabled = true

    private val isSyrovel: Boolean
        get() = fragmentMode == CardPickerMode.SyrovelMode

    /**
     * Reading this before onCreateView throws, because adapter is lateinit.
     */
    val selectedCard: BasketPaymentMethod?
        get() = adapter.selectedCard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        adapter = CardPickerAdapter(isSyrovel, object : CardPickerAdapter.OnCardSelectedListener {
            override fun onCardSelected(method: BasketPaymentMethod) {
                listener.onCardSelected(method)
                // In Syrovel mode the button needs both a Syrovel-capable card and the caller's
                // flag. Other modes use only the flag.
                binding.payButton.isEnabled = if (isSyrovel) method.isSyrovelAvailable() && checkPriceBtnEnabled else checkPriceBtnEnabled
            }
        })

        return inflater.inflate(R.layout.dialog_card_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NoneMode gives an empty title. SubtitleMode uses the subtitle string as its title and
        // also shows subtitleTv below.
        val title = if (fragmentMode != CardPickerMode.NoneMode) {
            val labelRes = if (fragmentMode == CardPickerMode.DefaultMode) R.string.card_pick_default_mode_label
            else if (fragmentMode == CardPickerMode.SyrovelMode) R.string.syrovel_fragment_popup_title
            else if (fragmentMode == CardPickerMode.SubtitleMode) R.string.syrovel_fragment_popup_subtitle
            else -1
            resources.getString(labelRes)
        } else {
            ""
        }

        binding.titleTv.text = title
        // The listener gets the same text shown in titleTv, including the empty string for
        // NoneMode.
        listener.onTitleChanged(title)
        if (fragmentMode == CardPickerMode.SubtitleMode) binding.subtitleTv.visibility = View.VISIBLE
        binding.cardsRecycler.adapter = adapter
    }

    fun setData(amount: Long, cards: List<BasketPaymentMethod>, selectedCard: BasketPaymentMethod) {
        // Syrovel mode uses a fixed checkout label and ignores amount. Other modes put amount,
        // with thousands separators, into the pay label.
        val paytext = if (isSyrovel) resources.getString(R.string.card_picker_btn_label_checkout)
        else String.format(resources.getString(R.string.basket_pay_btn_label), ModelUtil.getThousandsSeparatedString(amount))

        // For example, in Syrovel mode with the flag true but a card without Syrovel support, the
        // button starts disabled.
        binding.payButton.isEnabled = if (isSyrovel) selectedCard.isSyrovelAvailable() && checkPriceBtnEnabled else checkPriceBtnEnabled
        binding.payButton.text = paytext
        // Both buttons dismiss the dialog before notifying the listener.
        binding.payButton.setOnClickListener {
            dismiss()
            listener.onPayClicked()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
            listener.onCloseClicked()
        }
        // selectedCard's payment method must be a BaseBankCard, or the cast throws. The adapter
        // gets only its unique code to mark the selected row.
        adapter.setData(cards, (selectedCard.getPaymentMethod() as BaseBankCard).getUniqueCode())
    }

    fun setPayBtnEnabled(isEnabled: Boolean) {
        checkPriceBtnEnabled = isEnabled
        // With no card selected, only the flag is stored. It takes effect on the next card
        // selection or setData call.
        selectedCard?.let { method ->
            binding.payButton.isEnabled = if (isSyrovel) method.isSyrovelAvailable() && checkPriceBtnEnabled else checkPriceBtnEnabled
        }
    }

    interface Listener {

        fun onPayClicked()

        fun onCardSelected(method: BasketPaymentMethod)

        fun onCloseClicked()

        fun onTitleChanged(popupTitle: String)
    }
}
