/*
 * A slide-down checkout dialog that inflates its own layout and builds a holder over the view
 * binding once the views exist. The holder sets the confirm button's text and passes bonus values
 * to the view model. Each rendered state gives bank data to the holder and reports the selected
 * payment to the caller's carousel listener. One-off view model events, subscribed in onStart and
 * bound to the lifecycle, either report a payment or show a message in the hosting basket
 * activity. Confirm, disclaimer and close actions go back through callbacks given at construction.
 */
package ru.welnonix.feature.basket.common.syrovel

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.lifecycle.disposeWith
import ru.welnonix.databinding.DialogSyrovelBonusesSliderBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.feature.basket.pay.BasketPaymentMethod
import ru.welnonix.feature.basket.pay.card.CheckoutCardCarousel

/**
 * Every constructor argument defaults to a no-op callback, so a caller may leave out any of them.
 */
@AndroidEntryPoint(BaseSlideDownDialog::class)
class SyrovelBonusesSlideDownDialog(
    private val onNextAction: () -> Unit = {},
    private val paymentSelectListener: CheckoutCardCarousel.CardCarouselListener = object : CheckoutCardCarousel.CardCarouselListener {
        override fun onCardSelected(card: BasketPaymentMethod) {}
        override fun onPageChanged(card: BasketPaymentMethod) {}
    },
    private val disclaimerListener: SberbankHolder.DisclaimerListener = SberbankHolder.DisclaimerListener {},
    private val onCloseListener: BaseSlideDownDialog.OnCloseListener = BaseSlideDownDialog.OnCloseListener {},
) : Hilt_SyrovelBonusesSlideDownDialog<SyrovelBonusesState>() {

    private val binding by viewBinding(DialogSyrovelBonusesSliderBinding::bind)

    // Assigned only in initViews, so render and the holder callbacks depend on initViews having
    // run first.
    private lateinit var sberbankHolder: SberbankHolder

    override fun getSlideDownView(): NewSlideDownView =
        binding.syrovelBonusesSliderDialog

    override val viewModel: SyrovelBonusesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_syrovel_bonuses_slider, container, false)
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // The holder gets a wrapper that forwards each disclaimer click to the constructor's
        // listener, not that listener itself.
        sberbankHolder = SberbankHolder(
            context = requireContext(),
            binding = binding,
            listener = object : SberbankHolder.DisclaimerListener {
                override fun onDisclaimerClick() {
                    disclaimerListener.onDisclaimerClick()
                }
            },
        )

        sberbankHolder.setListener(
            object : SberbankHolder.SberbankHolderListener {
                // Checked and enabled changes are ignored here, and only text and bonus updates
                // are acted on.
                override fun onStateChanged(isChecked: Boolean, isEnabled: Boolean) {
                }

                override fun onTextChanged(text: SpannableStringBuilder) {
                    // The holder builds the confirm label, so the button text follows every change
                    // it reports.
                    binding.confirmButton.setText(text)
                }

                override fun onBonusChanged(value: Long) {
                    viewModel.onBonusValueChanges(value)
                }
            }
        )

        binding.confirmButton.setOnClickListener {
            // The dialog is dismissed before the next action runs, so the caller goes on only
            // after closing has started.
            dismiss()
            onNextAction()
        }
    }

    override fun render(state: SyrovelBonusesState) {
        // A null bank data value leaves the holder untouched, but the selected payment is still
        // reported on every render.
        state.sberbankData?.let { data ->
            sberbankHolder.setLoading(true)
            sberbankHolder.setSberbankData(data)
        }
        paymentSelectListener.onPageChanged(state.selectedPayment)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on each start, and disposeWith ties its disposal to the
        // lifecycle.
        viewModel.observeEvents()
            .subscribe(::handleSingleLiveEvent)
            .disposeWith(lifecycle)
    }

    override fun onClosed() {
        // The caller's close listener runs before the base class finishes its own close handling.
        onCloseListener.onClose()
        super.onClosed()
    }

    internal fun handleSingleLiveEvent(event: SyrovelBonusesEvent) {
        when (event) {
            is SyrovelBonusesEvent.PaymentEvent -> {
                paymentSelectListener.onPageChanged(event.payment)
            }
            is SyrovelBonusesEvent.MessageEvent -> {
                // The message is shown only when the host is a BasketThreeStepActivity, and in any
                // other host it is dropped.
                val basketActivity = activity as? BasketThreeStepActivity
                basketActivity?.showInfoMessage(event.message)
            }
        }
    }

    companion object {
        @JvmField
        val TAG = SyrovelBonusesSlideDownDialog::class.java.simpleName

        /**
         * Unlike the constructor, this factory takes all four callbacks as required arguments.
         */
        fun create(
            onNextAction: () -> Unit,
            paymentSelectListener: CheckoutCardCarousel.CardCarouselListener,
            disclaimerListener: SberbankHolder.DisclaimerListener,
            onCloseListener: BaseSlideDownDialog.OnCloseListener,
        ): SyrovelBonusesSlideDownDialog {
            return SyrovelBonusesSlideDownDialog(
                onNextAction = onNextAction,
                paymentSelectListener = paymentSelectListener,
                disclaimerListener = disclaimerListener,
                onCloseListener = onCloseListener
            )
        }
    }
}
