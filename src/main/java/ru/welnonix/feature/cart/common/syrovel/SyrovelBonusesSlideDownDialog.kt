/*
 * Shows a slide-down sheet where the user picks how many bonuses to spend, with the rest of the
 * cart total paid by card. User input goes only to the view model: seek bar moves, and taps on the
 * icon and the value text. The sheet redraws from each SyrovelBonusesState and reacts to
 * SyrovelBonusesEvent values. Results leave through the optional Listener: the next step,
 * payment-method updates and closing. The seek bar and event subscriptions are made in onStart and
 * released on stop, so they are rebuilt on each restart.
 */
package ru.welnonix.feature.cart.common.syrovel

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.changes
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.formatThousandsOrZero
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnStop
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.databinding.DialogSyrovelBonusesSliderBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.pay.CartPaymentItem
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.openUrl
import state.ViewState

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
@Suppress("TooManyFunctions")
class SyrovelBonusesSlideDownDialog(private var listener: Listener?): Hilt_SyrovelBonusesSlideDownDialog<ViewState, SyrovelBonusesVm>(R.layout.dialog_syrovel_bonuses_slider) {
    /**
     * Leaves the listener null, so every listener call in this class is skipped; newInstance is
     * the path that supplies one.
     */
    constructor() : this(null)
    
    companion object {
        @JvmField
        val TAG: String = SyrovelBonusesSlideDownDialog::class.java.simpleName
        const val KEY_PAYMENT_WRAPPER = "KEY_PAYMENT_WRAPPER"

        // Alpha on the 0–255 scale taken by setAlphaComponent; 89 gives the struck-through total
        // about 35% opacity.
        private const val TOTAL_CART_SUM_COLOR_ALPHA = 89

        @JvmStatic
        fun newInstance(
            listener: Listener,
            paymentWrapper: CartPaymentItem?
        ): SyrovelBonusesSlideDownDialog {
            val bonusesSlideDownDialog = SyrovelBonusesSlideDownDialog(listener)
            // Stores the payment item, possibly null, under KEY_PAYMENT_WRAPPER; the listener goes
            // through the constructor instead.
            bonusesSlideDownDialog.arguments = bundleOf(
                KEY_PAYMENT_WRAPPER to paymentWrapper
            )
            return bonusesSlideDownDialog
        }
    }

    interface Listener {
        fun onNextButtonClicked()
        fun onPaymentMethodSelected(paymentUiWrapper: CartPaymentItem)
        fun onDialogClosed()
    }

    private val binding by viewBinding(DialogSyrovelBonusesSliderBinding::bind)
    override val viewModel: SyrovelBonusesVm by viewModels()

    /**
     * Wraps the base context in ScreenTheme on every call, so theme attributes such as white_00
     * read in renderNextButtonText resolve against that style.
     */
    override fun getContext(): Context {
        return ContextThemeWrapper(super.getContext(), R.style.ScreenTheme)
    }

    override val slideDownView: NewSlideDownView
        get() = binding.root

    override fun initViews(view: View) {
        super.initViews(view)
        binding.iconImage.setOnClickListener { viewModel.onInfoButtonClick() }
        // The value text acts as the next button, but the tap only reaches the view model; the
        // listener is told only if a HandleNextButtonClick event comes back.
        binding.valueText.setOnClickListener { viewModel.onNextButtonClick() }
    }

    override fun onClosed() {
        listener?.onDialogClosed()

        super.onClosed()
    }

    override fun onStart() {
        super.onStart()
        // changes() emits the current progress on subscribe and on programmatic updates too, so
        // the progress set in renderSeekBar is also passed to onBonusValueSelected.
        binding.bonusesSeekBarView.changes()
            .subscribe { viewModel.onBonusValueSelected(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun render(state: ViewState) {
        // Unchecked cast: any state other than SyrovelBonusesState throws ClassCastException.
        render(state as SyrovelBonusesState)
    }

    private fun handleEvents(event: SyrovelBonusesEvent) {
        when(event) {
            is SyrovelBonusesEvent.OpenAboutBonusesUrl -> openAboutBonusesUrl(event.url)
            is SyrovelBonusesEvent.HandleNextButtonClick -> handleNextButtonClick()
            is SyrovelBonusesEvent.ShowWarningAboutWelcomeOffer -> showWarningAboutWelcomeOffer(event.message)
            is SyrovelBonusesEvent.UpdateBonusesForPaymentMethod -> updateBonusesForPaymentMethod(event.newPaymentsUIWrapper)
        }
    }

    /**
     * The message is shown only when the host is a CartThreeStepActivity; otherwise the safe cast
     * yields null and the message is dropped.
     */
    private fun showWarningAboutWelcomeOffer(message: Message) {
        (requireActivity() as? CartThreeStepActivity)?.showInfoMessage(message)
    }

    private fun handleNextButtonClick() {
        // Notifies the listener first, then dismisses; with no listener the sheet just closes.
        listener?.onNextButtonClicked()
        dismiss()
    }

    private fun updateBonusesForPaymentMethod(newPaymentsUiWrapper: CartPaymentItem?) {
        // A null item is ignored, and so is a null listener.
        newPaymentsUiWrapper?.let { listener?.onPaymentMethodSelected(it) }
    }

    private fun openAboutBonusesUrl(url: String) {
        openUrl(requireContext(), url)
    }

    /**
     * Redraws every widget from the whole state, then passes the state's payment item to the
     * listener, so the listener receives it on every render, not only when it changes.
     */
    fun render(state: SyrovelBonusesState) {
        renderBonusBalance(state)
        renderSelectedBonusText(state)
        renderCardPaymentText(state)
        renderSeekBar(state)
        renderNextButtonText(state)
        updateBonusesForPaymentMethod(state.paymentUiWrapper)
    }

    private fun renderCardPaymentText(state: SyrovelBonusesState) {
        binding.labelText.text =
            state.cardPaymentValue.formatThousandsOrZero(requireContext(), R.string.rub)
    }

    private fun renderSelectedBonusText(state: SyrovelBonusesState) {
        binding.titleText.text = ModelUtil.getThousandsSeparatedString(state.selectedBonusValue)
    }

    private fun renderBonusBalance(state: SyrovelBonusesState) {
        binding.subtitleText.text =
            getString(R.string.bonuses_with_placeholder, ModelUtil.getThousandsSeparatedString(state.bonusBalance))
    }

    private fun renderSeekBar(state: SyrovelBonusesState) {
        binding.bonusesSeekBarView.let {
            // The bar spans 0 to totalValue, so a total of 1000 with 300 selected puts the thumb
            // at 30%; max is set first so progress is clamped against the new range.
            it.max = state.totalValue.toInt()
            it.progress = state.selectedBonusValue.toInt()
        }
    }

    private fun renderNextButtonText(state: SyrovelBonusesState) {
        val cardPaymentText = state.cardPaymentValue.formatThousandsOrZero(requireContext(), R.string.rub)

        val totalCartSumWithStrikeThrough = SpannableStringBuilder().apply {
            val totalCartSumColorAlpha =
                ColorUtils.setAlphaComponent(
                    context.getThemeAttrColor(R.attr.white_00),
                    TOTAL_CART_SUM_COLOR_ALPHA
                )
            // Both spans start at 0 in the empty builder and end at its length after the append,
            // so they cover exactly the formatted total.
            val totalCartSumColorStart = length
            val colorSpan = ForegroundColorSpan(totalCartSumColorAlpha)

            val strikeThroughStart = length
            val strikeThrough = StrikethroughSpan()

            append(state.totalValue.formatThousandsOrZero(requireContext(), R.string.rub))

            // INCLUSIVE_EXCLUSIVE keeps any text appended after the total outside the spans.
            setSpan(strikeThrough, strikeThroughStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, totalCartSumColorStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Builds "<syrovel label> <dimmed, struck-through total> <card payment>"; SpannedString
        // keeps an immutable copy with the spans.
        binding.valueText.text = SpannedString(
            SpannableStringBuilder().apply {
                append(getString(R.string.cart_payment_method_syrovel_pay_string))
                append(String.SPACE)
                // Appending Spanned text copies its spans, shifted past the label and space, so
                // only the total is struck through and dimmed.
                append(SpannedString(totalCartSumWithStrikeThrough))
                append(String.SPACE)
                // The card amount stays unstyled because the total's spans end before it.
                append(cardPaymentText)
            }
        )
    }
}
