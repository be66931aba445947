/*
 * Shows a slide-down dialog in which a SberbankHolder reports a bonus amount, and passes the
 * results to four callbacks given at construction. initViews builds the holder and sends each
 * amount change to the view model. render pushes the state's sberbank data back into the holder
 * and its payment method to paymentSelectListener. One-off events, observed from onStart, carry
 * payment changes or messages for a BasketThreeStepActivity host.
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
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.feature.basket.pay.PaymentMethod
import ru.welnonix.feature.basket.pay.card.CheckoutCardCarousel

@AndroidEntryPoint(BaseSlideDownDialog::class)
class SyrovelBonusesSliderDialog(
        private val onNextAction: () -> Unit,
        private val paymentSelectListener: CheckoutCardCarousel.PaymentSelectListener,
        private val disclaimerListener: SberbankHolder.DisclaimerListener,
        private val onCloseListener: SlideDownDialog.OnCloseListener) : Hilt_SyrovelBonusesSliderDialog<SyrovelBonusesState>() {

    // No-op callbacks, used when the fragment is created without arguments
    constructor() : this(
            {},
            object : CheckoutCardCarousel.PaymentSelectListener {
                override fun onPaymentMethodSelected(paymentMethod: PaymentMethod?) {}
                override fun onPaymentMethodChanged(paymentMethod: PaymentMethod?) {}
            },
            SberbankHolder.DisclaimerListener { },
            SlideDownDialog.OnCloseListener { })

    /**
     * The binding is made from the fragment's view, so it can only be read after onCreateView has
     * returned the inflated layout.
     */
    private val binding by viewBinding(DialogSyrovelBonusesSliderBinding::bind)
    override val viewModel by viewModels<SyrovelBonusesViewModel>()
    /**
     * render reads this, so it must be assigned in initViews before any state is rendered, or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var sberbankHolder: SberbankHolder

    public override fun getSlideDownView(): NewSlideDownView = binding.syrovelBonusesSliderDialog

    override fun initViews(view: View) {
        super.initViews(view)

        // Disclaimer clicks from the holder go straight on to the listener given at construction.
        sberbankHolder = SberbankHolder(requireContext(), binding, object: SberbankHolder.DisclaimerListener {
            override fun onDisclaimerClick() {
                disclaimerListener.onDisclaimerClick()
            }
        })
        sberbankHolder.setListener(object: SberbankHolder.SberbankHolderListener {
            // Changes to the holder's on/off state are ignored here.
            override fun onStateChanged(state: Boolean, isActive: Boolean) {}
            override fun onTextChanged(text: SpannableStringBuilder) {
                // The holder's formatted text becomes the next button's label.
                binding.nextButton.text = text
            }
            override fun onAmountChanged(bonusesAmount: Long) {
                // Each amount goes to the view model, which can then produce a new state for
                // render.
                viewModel.onBonusValueChanges(bonusesAmount)
            }
        })

        binding.nextButton.setOnClickListener {
            // The dialog is dismissed first, so onNextAction runs after the dismiss has been
            // requested.
            dismiss()
            onNextAction.invoke()
        }
    }

    override fun onClosed() {
        // The close listener is called before the base class does its own close handling.
        onCloseListener.onDialogClosed()
        super.onClosed()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_syrovel_bonuses_slider, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on each start and is disposed through the lifecycle.
        viewModel.observeEvents().subscribe {
            handleSingleLiveEvent(it)
        }.disposeWith(lifecycle)
    }

    override fun render(state: SyrovelBonusesState) {
        // With no sberbank data the holder keeps what it showed before, but the payment method,
        // even null, is still forwarded.
        if (state.sberbankData != null) {
            sberbankHolder.setLoading(true)
            sberbankHolder.bind(state.sberbankData)
        }
        paymentSelectListener.onPaymentMethodChanged(state.paymentMethod)
    }

    private fun handleSingleLiveEvent(event: SyrovelBonusesEvent) {
        // Other event types are ignored, and a message is dropped if the host is not a
        // BasketThreeStepActivity.
        if (event is SyrovelBonusesEvent.PaymentEvent) {
            paymentSelectListener.onPaymentMethodChanged(event.payment)
        } else if (event is SyrovelBonusesEvent.MessageEvent) {
            (activity as? BasketThreeStepActivity)?.showInfoMessage(event.message)
        }
    }

    companion object {
        /**
         * This exposes TAG to Java as a static field.
         */
        @JvmField
        val TAG: String = SyrovelBonusesSliderDialog::class.java.simpleName

        /**
         * Real callbacks can only be passed here; the no-argument constructor supplies no-op ones.
         */
        fun create(
                onNextAction: () -> Unit,
                paymentSelectListener: CheckoutCardCarousel.PaymentSelectListener,
                disclaimerListener: SberbankHolder.DisclaimerListener,
                onCloseListener: SlideDownDialog.OnCloseListener)
            = SyrovelBonusesSliderDialog(onNextAction, paymentSelectListener, disclaimerListener, onCloseListener)
    }
}
