/*
 * Collects a four-digit one-time code in a slide-down dialog, for either registration or payment,
 * and hands it to a Moxy presenter whose callbacks drive the UI. Keystrokes go into the text field
 * codeEnter1 and are mirrored into four CodeSymbolView cells. The fourth digit submits the code
 * automatically. The resend countdown is owned by the host BasketThreeStepActivity, so the dialog
 * only attaches a tick listener to it and detaches that listener when the view is destroyed. After
 * a confirmed code, PAY reveals a pay button, while other actions register through the presenter
 * and notify the Listener.
 */
package ru.welnonix.feature.basket.pay.vtb

import ru.welnonix.feature.cart.pay.vtb.VtbOtpView
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlin.jvm.JvmField
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.databinding.DialogVtbOtpBinding
import ru.welnonix.domain.model.base.ExtendedErrorMessage
import ru.welnonix.feature.auth.confirm.CodeSymbolState
import ru.welnonix.feature.auth.confirm.CodeSymbolView
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.extension.setAmount as setAmountText
import inset.bottomInsetPadding
import keyboard.KeyboardUtils

/**
 * Action, amount and both listeners are kept as constructor properties rather than fragment
 * arguments, so an instance built through the no-arg constructor gets Action.NONE, a zero amount
 * and no-op callbacks.
 */
@AndroidEntryPoint(BaseSlideDownDialog::class)
class VtbOtpSlideDownDialog(
    private val action: Action,
    private val basketTotalAmount: Long,
    private val listener: Listener,
    onCloseListener: BaseSlideDownDialog.OnCloseListener,
): Hilt_VtbOtpSlideDownDialog(onCloseListener), VtbOtpView {
    companion object {
        @JvmField
        val TAG = "VtbOtpSlideDownDialog"

        private const val UNDERSCORE = "_"

        /**
         * Must equal the number of codeSymbol views added in onViewCreated, because showCode
         * indexes codeFields from 0 up to this value.
         */
        private const val CODE_LENGTH = 4

        fun create(action: Action, basketTotalAmount: Long, listener: Listener, onCloseListener: BaseSlideDownDialog.OnCloseListener) =
            VtbOtpSlideDownDialog(action, basketTotalAmount, listener, onCloseListener)
    }

    /**
     * Only PAY is tested explicitly; REGISTER and NONE both take the else branches for the
     * drawable, the caption and the post-confirm flow.
     */
    enum class Action{
        REGISTER, PAY, NONE
    }

    interface Listener{
        fun onVtbRegistered()
        fun showPopupAfterRegisterVTB(balance: Long?)
        fun onDismissed()
    }

    constructor() : this(Action.NONE, 0, object : Listener {
        override fun onVtbRegistered() {
        }
        override fun showPopupAfterRegisterVTB(balance: Long?) {
        }
        override fun onDismissed() {
        }
    }, object : BaseSlideDownDialog.OnCloseListener {
        override fun onClose() {
        }
    })

    /**
     * Lets providePresenter hand Moxy a presenter built by Hilt instead of one created with a
     * plain constructor.
     */
    @Inject lateinit var presenterProvider: Provider<VtbOtpPopupPresenter>

    @InjectPresenter
    lateinit var presenter: VtbOtpPopupPresenter

    @ProvidePresenter
    fun providePresenter(): VtbOtpPopupPresenter = presenterProvider.get()

    private val binding: DialogVtbOtpBinding by viewBinding(DialogVtbOtpBinding::bind)

    override fun getSlideDownView(): NewSlideDownView =
        binding.vtbRegisterSlideDownView

    private val codeFields = mutableListOf<CodeSymbolView>()

    /**
     * Stays null when the host is a different activity, and then startResendTimer does nothing and
     * the resend state never consults a running timer.
     */
    private var basketActivity: BasketThreeStepActivity? = null

    /**
     * Remembered so the timer's onFinish does not re-enable resend while input is locked, for
     * example after a successful confirm.
     */
    private var isInputEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action is passed first so the presenter knows the flow before any other call reaches
        // it.
        presenter.setPopupAction(action)

        basketActivity = activity as? BasketThreeStepActivity

        // The list outlives the view, so it is cleared before refilling; without that, a recreated
        // view would leave stale cells at indices 0 to 3.
        with(codeFields) {
            clear()
            add(binding.codeSymbol1)
            add(binding.codeSymbol2)
            add(binding.codeSymbol3)
            add(binding.codeSymbol4)
        }

        // Draws the initial state: four EMPTY cells showing underscores.
        showCode("")

        binding.codeEnter1.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Any edit resets an earlier error colouring and hint; onTextChanged then sets
                // each cell's real state.
                codeStateDefault()
            }

            override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
                showCode(chars)
                // Submit as soon as the full code has been entered
                if (chars.length == CODE_LENGTH) {
                    // Input longer than four characters is never submitted, since only length
                    // exactly CODE_LENGTH triggers confirmCode, and showCode renders just the
                    // first four.
                    KeyboardUtils.hideKeyboard(requireActivity())
                    presenter.confirmCode(chars.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.codeSymbolsLayer.setOnClickListener {
            KeyboardUtils.showKeyboard(binding.codeEnter1, activity)
        }

        // The resend button's background image depends on the flow; PAY uses the pay variant.
        binding.resendButtonView.background = when(action){
            Action.PAY -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_deposit_pay_next)
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_deposit_next)
        }
        binding.resendButtonView.setOnClickListener {
            presenter.resendCode()
        }

        if (action == Action.PAY) {
            // The pay button's label shows the basket total passed in at construction.
            binding.payButtonTextView.setAmountText(0, basketTotalAmount)
            binding.payButtonView.setOnClickListener {
                dismissPopup()
                listener.onDismissed()
            }
            presenter.logRestaurantEvent()
        }

        // Runs on every view creation; the checks inside keep an already running countdown from
        // restarting.
        startResendTimer()
    }

    override fun applyInsets() {
        binding.buttonContainer.applyInsetPadding { bottomInsetPadding() }
    }

    override fun startResendTimer() {
        // The listener is installed only if none is set, and the timer starts only if it is not
        // already running. Reopening during a countdown therefore keeps the remaining time. Ticks
        // show whole seconds, so 45999 ms displays as 45.
        basketActivity?.let { activity ->

            if (activity.onTimerListener == null) {
                activity.onTimerListener = object : BasketThreeStepActivity.OnTimerListener {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.timerLabel.text = String.format(
                            activity.resources.getString(R.string.popup_register_vtb_otp_resend_timer_text),
                            millisUntilFinished / 1000
                        )
                    }

                    override fun onFinish() {
                        binding.timerLabel.text =
                            activity.resources.getString(R.string.popup_register_vtb_otp_resend_button_text)
                        binding.resendButtonView.isEnabled = isInputEnabled
                    }
                }
            }

            if (!activity.isResendTimerStarted) {
                activity.startResendTimer()

                // Resend stays locked until onFinish fires.
                binding.resendButtonView.isEnabled = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.codeEnter1, requireContext())
    }

    override fun onClosed() {
        super.onClosed()
        // Clearing fires the TextWatcher with an empty string, which resets the cells to
        // underscores.
        binding.codeEnter1.text.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_vtb_otp, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.PopupTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener captures this view's binding, so it must be removed here. It is also why
        // startResendTimer's null check lets the next dialog install its own listener.
        basketActivity?.onTimerListener = null
    }

    override fun enableInput(isEnabled: Boolean) {
        isInputEnabled = isEnabled
        binding.codeSymbolsLayer.isEnabled = isEnabled
        binding.codeEnter1.isEnabled = isEnabled
        // Resend stays disabled while the resend timer is running
        binding.resendButtonView.isEnabled = isEnabled && basketActivity?.isResendTimerStarted != true
    }

    override fun dismissPopup() {
        // Resets error colouring and re-enables input before clearing. The clear reaches
        // onTextChanged with length 0, so nothing is submitted.
        codeStateDefault()
        enableInput(true)
        binding.codeEnter1.text.clear()
        dismiss()
    }

    override fun enableResendButton(isEnabled: Boolean) {
        binding.resendButtonView.isEnabled = isEnabled
    }

    override fun showLoader(isShow: Boolean) = with(binding) {
        loaderIndicator.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setCaption(phone: String) = with(binding) {
        val phoneSpanned = SpannableString(phone)
        // The alert colour spans the whole phone string, from index 0 to its length.
        phoneSpanned.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_alert)),
            0, phone.length, 0)

        // The caption is built from the prefix, a space, the coloured phone, a space and a suffix
        // that depends on the action.
        val caption = SpannableStringBuilder()
            .append(resources.getString(R.string.popup_vtb_otp_caption))
            .append(String.SPACE)
            .append(phoneSpanned)
            .append(String.SPACE)
            .append(when(action){
                Action.PAY -> resources.getString(R.string.popup_register_vtb_otp_caption)
                else -> resources.getString(R.string.popup_register_vtb_otp_caption_after_register)
            })
        binding.caption.text = caption
    }

    override fun showInfoMessage(message: Message) {
        (activity as? BasketThreeStepActivity)?.showInfoMessage(message)
    }

    override fun onConfirmFailed(extendedErrorMessage: ExtendedErrorMessage) {
        // The error colouring stays until the next keystroke, when beforeTextChanged restores the
        // default state.
        enableInput(true)
        codeStateError(extendedErrorMessage.concatenatedMessage)
    }

    override fun onConfirmSuccess() {
        // Input is locked and all cells turn CORRECT before the flow branches.
        enableInput(false)
        setCodeFieldsState(CodeSymbolState.CORRECT)
        if(action == Action.PAY){
            binding.resendButtonView.visibility = View.GONE
            binding.payButtonView.visibility = View.VISIBLE
        }else{
            // The presenter registers first, then the listener is told about the registration.
            presenter.registerVtb()
            listener.onVtbRegistered()
        }
    }

    /**
     * The balance goes to the listener first, and then the dialog resets and closes itself.
     */
    override fun showPopupAfterRegisterVTB(balance: Long?) {
        listener.showPopupAfterRegisterVTB(balance)
        dismissPopup()
    }

    /**
     * Example: with "12", cells 0 and 1 become FILLED showing 1 and 2, and cells 2 and 3 become
     * EMPTY showing an underscore.
     */
    private fun showCode(code: CharSequence){
        val delta = code.length
        for (index in 0 until CODE_LENGTH){
            val codeView = codeFields[index]
            val (state, symbol) = if (index < delta){
                CodeSymbolState.FILLED to code.subSequence(index, index + 1)
            }else{
                CodeSymbolState.EMPTY to UNDERSCORE
            }
            codeView.state = state
            codeView.text = symbol
        }
    }

    private fun codeStateDefault() {
        // Every cell is set to FILLED, including empty ones, but showCode runs right after each
        // edit and corrects their states.
        setCodeFieldsState(CodeSymbolState.FILLED)

        binding.confirmNotification.let { messageView ->
            messageView.setTextColor(
                ContextCompat.getColor(
                    messageView.context,
                    R.color.white
                )
            )
            messageView.text = messageView.resources.getString(R.string.auth_confirm_sms_hint)
        }

    }

    private fun codeStateError(errorMessage: String?) {
        // Every cell turns ERROR, and the notification shows the message in the alert colour.
        setCodeFieldsState(CodeSymbolState.ERROR)

        binding.confirmNotification.let { messageView ->
            messageView.setTextColor(
                ContextCompat.getColor(
                    messageView.context,
                    R.color.text_alert
                )
            )
            messageView.text = errorMessage
        }

    }

    private fun setCodeFieldsState(state: CodeSymbolState) {
        codeFields.forEach { it.state = state }
    }
}
