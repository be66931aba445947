/*
 * A slide-down sheet where the user picks how many bonus points to put toward a card payment, with
 * the view model holding all the numbers. Each state passed to render redraws the title with the
 * balance, the chosen bonus amount, the remaining card payment, the slider range and the
 * accept-button label. Between onStart and stop, every slider change streams to the view model,
 * and lifting a finger off the slider reports the final choice. One-off events from the view model
 * either show an info message about a welcome offer or close the sheet. Callers create it through
 * newInstance, which stores the card, selection mode and first-open flag as arguments.
 */
package ru.welnonix.feature.cartV2.syrovel

import android.annotation.SuppressLint
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.viewModels
import bonus.state.BonusSelection
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.changes
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.databinding.PopupSberSpasiboPickerBinding
import app.extensions.formatThousandsOrZero
import javax.inject.Inject
import message.MessageListener
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnStop
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.withAlpha

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class SberSyrovelPickerSlideDownDialog : Hilt_SberSyrovelPickerSlideDownDialog<SberSyrovelPickerState, SberSyrovelPickerVm>(R.layout.popup_sber_syrovel_picker) {

    override val viewModel: SberSyrovelPickerVm by viewModels()

    private val binding by viewBinding(PopupSberSpasiboPickerBinding::bind)

    @Inject
    lateinit var messageController: MessageController

    /**
     * The label depends on the selection mode. WithdrawBonus puts the thousands-separated current
     * bonus value into a format string. PayBonus appends the button text, a space, the full price
     * dimmed and struck through, another space, and then the amount still paid by card.
     */
    private fun buildAcceptButtonText(state: SberSyrovelPickerState): SpannedString {
        return buildSpannedString {
            when (state.pickerMethod) {
                is BonusSelection.WithdrawBonus -> append(
                    getString(
                        R.string.sber_syrovel_picker_withdraw_bonus_button,
                        ModelUtil.getThousandsSeparatedString(state.currentBonusValue),
                    )
                )

                is BonusSelection.PayBonus -> {
                    append(getString(R.string.sber_syrovel_picker_pay_bonus_button))
                    append(String.SPACE)
                    // Both spans wrap only the text appended inside this block, so the label
                    // before it and the card amount after it keep normal styling. The colour is
                    // colorOnSurface dimmed by FULL_PRICE_COLOR_ALPHA.
                    inSpans(
                        ForegroundColorSpan(getMaterialAttrColor(R.attr.colorOnSurface).withAlpha(FULL_PRICE_COLOR_ALPHA)),
                        StrikethroughSpan(),
                    ) {
                        append(state.totalPriceValue.formatThousandsOrZero(requireContext(), R.string.yandex_payment_rubles_currency))
                    }
                    append(String.SPACE)
                    append(state.currentCardPaymentValue.formatThousandsOrZero(requireContext(), R.string.yandex_payment_rubles_currency))
                }
            }
        }
    }

    /**
     * Receives events subscribed in onStart, so it runs only while the sheet is started.
     */
    fun handleEvents(event: SberSyrovelPickerEvent) {
        when (event) {
            is SberSyrovelPickerEvent.ShowWelcomeOfferMessage -> {
                showWarningAboutWelcomeOffer(event.message)
            }

            is SberSyrovelPickerEvent.Close -> closeWithAnimation()
        }
    }

    private fun showWarningAboutWelcomeOffer(message: Message) {
        // When the user closes the message, the close is logged through the view model.
        messageController.showInfoMessage(
            message,
            null,
            object : MessageListener {
                override fun onClose() {
                    viewModel.logWelcomeDishPopupClose()
                }
            },
        )
    }

    override val slideDownView: NewSlideDownView
        get() = binding.root

    /**
     * Tapping outside the sheet records an empty result instead of committing the slider value.
     */
    override fun onEmptySpaceClick() {
        viewModel.setEmptyResult()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View) {
        with(binding) {
            badgeImage.setOnClickListener {
                viewModel.handleInfoButtonClick()
            }
            firstButton.setOnClickListener {
                // The button's rendered text is passed along, so the view model receives the label
                // exactly as shown.
                viewModel.onAcceptButtonClick(buttonName = firstButton.text.toString())
            }
            actionButton.setOnClickListener {
                viewModel.onDeclineButtonClick(buttonName = actionButton.text.toString())
            }
            // Reports the chosen amount once the user releases the slider
            bonusesSlider.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    viewModel.onBonusesSelected()
                }
                // Returning false leaves the touch unconsumed, so the slider still handles
                // dragging itself.
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription is disposed on stop and recreated on each start. Progress that render
        // sets in code is also emitted, so the view model sees those changes too.
        binding.bonusesSlider.changes().subscribe { value ->
            viewModel.onBonusValueChanged(value)
        }.disposeOnStop(lifecycle = viewLifecycleOwner.lifecycle)

        observeUntilStop<SberSyrovelPickerEvent>(viewModel.observeEvents()) { handleEvents(it) }
    }

    override fun render(state: SberSyrovelPickerState) {
        with(binding) {
            titleText.text = getString(
                R.string.bonus_picker_title,
                ModelUtil.getThousandsSeparatedString(state.bonusBalance),
            )

            priceText.text = ModelUtil.getThousandsSeparatedString(state.currentBonusValue)
            detailText.text = state.currentCardPaymentValue.formatThousandsOrZero(
                context = requireContext(),
                resId = R.string.yandex_payment_rubles_currency,
            )
            // Max is set before progress because SeekBar clamps progress to the current max. With
            // an old max of 500 and a new state of 1000 total and 800 chosen, setting progress
            // first would leave it at 500.
            bonusesSlider.max = state.totalPriceValue.toInt()
            bonusesSlider.progress = state.currentBonusValue.toInt()
            firstButton.text = buildAcceptButtonText(state)
        }
    }

    companion object {
        private val TAG = SberSyrovelPickerSlideDownDialog::class.java.simpleName

        /**
         * Bundle keys that newInstance uses for its three arguments.
         */
        const val KEY_IS_FIRST_OPENED = "key_is_first_opened"
        const val KEY_SBER_BANK_CARD = "key_sber_bank_card"
        const val KEY_PICKER_METHOD = "key_picker_method"

        const val REQUEST_KEY_BONUS_PICKER = "request_key_bonus_picker"
        const val RESULT_KEY_BONUS_PICKER = "result_key_bonus_picker"

        const val FULL_PRICE_COLOR_ALPHA = 128

        fun newInstance(
            card: SberbankBankCard,
            pickerMethod: BonusSelection,
            isFirstOpened: Boolean,
        ): SberSyrovelPickerSlideDownDialog {
            return SberSyrovelPickerSlideDownDialog().apply {
                arguments = bundleOf(
                    KEY_SBER_BANK_CARD to card,
                    KEY_PICKER_METHOD to pickerMethod,
                    KEY_IS_FIRST_OPENED to isFirstOpened,
                )
            }
        }

        /**
         * The class's simple name, used as this sheet's tag.
         */
        fun getTag(): String {
            return TAG
        }
    }
}
