/*
 * Runs a slide-down dialog in which the user types a four-symbol one-time code, either to register
 * or to pay, depending on the Action passed in the arguments. Text typed into codeEnter1 is copied
 * into four symbol views by a TextWatcher. Once four symbols are present, the watcher hides the
 * keyboard and passes the code to the presenter. The presenter answers through the VtbOtpView
 * callbacks, such as onConfirmSuccess and onConfirmFailed. The resend countdown lives in the host
 * CartThreeStepActivity: this dialog only registers a tick listener, starts the countdown if it is
 * idle, and unregisters in onDestroyView.
 */
package ru.welnonix.feature.cart.pay.vtb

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
import ru.welnonix.databinding.DialogVtbOtpBinding
import javax.inject.Provider as PresenterProvider
import dagger.hilt.android.AndroidEntryPoint
import keyboard.KeyboardUtils
import ru.welnonix.util.extension.setAmount
import inset.bottomInsetPadding
import javax.inject.Inject
import kotlin.jvm.JvmField
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.domain.model.base.ExtendedErrorMessage
import ru.welnonix.feature.auth.confirm.CodeSymbolState
import ru.welnonix.feature.auth.confirm.CodeSymbolView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.util.extension.SPACE

@AndroidEntryPoint(VtbPayBaseDialog::class)
class VtbOtpSlideDownDialog : Hilt_VtbOtpSlideDownDialog(), VtbOtpView {

    /**
     * PAY changes the resend background and the caption suffix, and adds a pay button that appears
     * after a confirmed code. Any other value makes a confirmed code trigger a balance check and
     * onOtpConfirmed instead.
     */
    enum class Action {
        REGISTER,
        PAY,
        NONE
    }

    @InjectPresenter
    lateinit var presenter: VtbOtpPopupPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<VtbOtpPopupPresenter>

    companion object {
        private const val CODE_LENGTH = 4
        private const val UNDERSCORE = "_"

        // Keys read by processArguments. When an arguments bundle exists, ARGS_ACTION must hold an
        // Action, because the non-null cast there throws otherwise.
        const val ARGS_ACTION = "vtb_otp_action"
        const val ARGS_CART_TOTAL_AMOUNT = "vtb_cart_total_amount"

        @JvmField
        val TAG: String = "VtbOtpSlideDownDialog"

        // The listener is kept only on this instance, not in the arguments bundle, so it is
        // present only on dialogs built through this factory.
        fun newInstance(listener: Listener): VtbOtpSlideDownDialog {
            val vtbOtpSlideDownDialog = VtbOtpSlideDownDialog()
            vtbOtpSlideDownDialog.listener = listener
            return vtbOtpSlideDownDialog
        }
    }

    private var listener: Listener? = null

    private val binding: DialogVtbOtpBinding by viewBinding(DialogVtbOtpBinding::bind)

    private val codeFields = ArrayList<CodeSymbolView>()

    /**
     * Mirrors the last enableInput call, so the timer's onFinish does not re-enable resend while
     * input is locked.
     */
    private var isInputEnabled = true
    private var action: Action = Action.NONE
    private var cartTotalAmount: Long = 0

    /**
     * Null when the host is not a CartThreeStepActivity. In that case every timer call is skipped,
     * and enableInput treats the timer as not started.
     */
    private var cartActivity: CartThreeStepActivity? = null

    override val slideDownView: NewSlideDownView
        get() = binding.vtbRegisterSlideDownView

    override fun applyInsets() {
        binding.buttonContainer.applyInsetPadding { bottomInsetPadding() }
    }

    /**
     * Marks all four symbols FILLED and restores the gray default hint. It runs before each edit,
     * so the showCode call that follows sets the real state for each position.
     */
    private fun codeStateDefault() {
        setCodeFieldsState(CodeSymbolState.FILLED)
        binding.confirmNotification.setTextColor(
            ContextCompat.getColor(
                binding.confirmNotification.context,
                R.color.font_gray
            )
        )
        binding.confirmNotification.text = binding.confirmNotification.resources.getString(R.string.confirm_default_message)
    }

    /**
     * A null message leaves the notification text empty while the fields still turn to the error
     * state.
     */
    private fun codeStateError(message: String?) {
        setCodeFieldsState(CodeSymbolState.ERROR)
        binding.confirmNotification.setTextColor(ContextCompat.getColor(binding.confirmNotification.context, R.color.red))
        binding.confirmNotification.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_NoFrame)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_vtb_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setAction and the action checks below. Otherwise action stays NONE and
        // the PAY setup is skipped.
        processArguments()
        slideDownView.setBackgroundTintList(requireContext().getColorStateList(R.color.background))
        presenter.setAction(action)
        cartActivity = activity as? CartThreeStepActivity

        // Clearing stops a recreated view from adding a second set of fields, because showCode
        // indexes positions 0 to 3 only.
        codeFields.clear()

        with(binding) {
            codeFields.add(codeSymbol1)
            codeFields.add(codeSymbol2)
            codeFields.add(codeSymbol3)
            codeFields.add(codeSymbol4)

            // Starts with four EMPTY underscores.
            showCode("")

            // Every edit clears a previous error. Only a length of exactly four submits the code:
            // typing "1234" sends "1234", while a longer text is shown only up to four symbols and
            // is not sent.
            codeEnter1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    codeStateDefault()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    showCode(s)
                    if (s.length == CODE_LENGTH) {
                        KeyboardUtils.hideKeyboardFrom(requireActivity())
                        presenter.confirmOtp(s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            codeSymbolsLayer.setOnClickListener {
                KeyboardUtils.showKeyboard(codeEnter1, activity)
            }

            resendButtonView.background = when(action){
                Action.PAY -> ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_green_10)
                else -> ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_border_grey)
            }
            resendButtonView.setOnClickListener {
                presenter.resendOtp()
            }

            // The pay button itself appears only in onConfirmSuccess. On click, the dialog
            // dismisses first and then notifies the listener, which is still set at that point.
            if (action == Action.PAY) {
                payButtonTextView.let {
                    it.setAmount(0L, cartTotalAmount)
                }

                payButtonView.setOnClickListener {
                    dismissPopup()
                    listener?.onPayClicked()
                }

                presenter.logCartStep()
            }

            // Shares the activity's countdown, so reopening the dialog during a running countdown
            // keeps resend disabled instead of restarting the countdown.
            startResendTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.codeEnter1, requireContext())
    }

    /**
     * Resets state and clears the typed code before dismissing. Clearing fires the watcher again,
     * which redraws the underscores.
     */
    override fun dismissPopup() {
        codeStateDefault()
        enableInput(true)
        binding.codeEnter1.text.clear()
        dismiss()
    }

    /**
     * The listener is told the balance before the dialog closes.
     */
    override fun showPopupAfterRegisterVTB(balance: Long?) {
        listener?.showPopupAfterRegisterVTB(balance)
        dismissPopup()
    }

    /**
     * Builds "prefix phone suffix" with single spaces, colouring the whole phone number red. The
     * suffix is the payment text for PAY and the registration text otherwise.
     */
    override fun setCaption(phone: String) {
        val textPhoneNumber = SpannableString(phone)
        textPhoneNumber.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            ),
            0,
            phone.length,
            0
        )

        val ss = SpannableStringBuilder()
            .append(resources.getString(R.string.vtb_enter_otp_from))
            .append(String.SPACE)
            .append(textPhoneNumber)
            .append(String.SPACE)
            .append(
                when (action) {
                    Action.PAY -> resources.getString(R.string.vtb_payment_confirmation_2)
                    else -> resources.getString(R.string.vtb_registration_confirmation_2)
                }
            )
        binding.caption.text = ss
    }


    /**
     * Locks input and marks every symbol CORRECT. PAY swaps the resend button for the pay button;
     * other actions check the balance and notify the listener.
     */
    override fun onConfirmSuccess() {
        enableInput(false)
        setCodeFieldsState(CodeSymbolState.CORRECT)

        if (action == Action.PAY) {
            binding.resendButtonView.visibility = View.GONE
            binding.payButtonView.visibility = View.VISIBLE
        } else {
            presenter.checkBalance()
            listener?.onOtpConfirmed()
        }
    }

    override fun enableInput(isEnabled: Boolean) {
        isInputEnabled = isEnabled

        binding.apply {
            codeSymbolsLayer.isEnabled = isEnabled
            codeEnter1.isEnabled = isEnabled
            // Resend is enabled only when input is enabled and the countdown is not running. The
            // "!= true" check treats a missing activity as not running.
            resendButtonView.isEnabled = isEnabled && cartActivity?.isResendTimerStarted() != true
        }
    }

    override fun enableResendButton(isEnabled: Boolean) {
        binding.resendButtonView.isEnabled = isEnabled
    }

    override fun showInfoMessage(message: Message) {
        (activity as? CartThreeStepActivity)?.apply {
            showInfoMessage(message)
        }
    }

    override fun onConfirmFailed(extendedErrorMessage: ExtendedErrorMessage) {
        enableInput(true)
        codeStateError(extendedErrorMessage.concatenatedMessage)
    }

    private fun setCodeFieldsState(state: CodeSymbolState) {
        for (e in codeFields) {
            e.state = state
        }
    }

    /**
     * For example, "12" shows '1' and '2' as FILLED in positions 0 and 1, and "_" as EMPTY in
     * positions 2 and 3.
     */
    private fun showCode(code: CharSequence) {
        val actualLength = code.length
        for (i in 0 until CODE_LENGTH) {
            if (i < actualLength) {
                val displayCode = code.subSequence(i, i + 1)
                codeFields[i].run {
                    state = CodeSymbolState.FILLED
                    setText(displayCode)
                }
            } else {
                codeFields[i].run {
                    state = CodeSymbolState.EMPTY
                    setText(UNDERSCORE)
                }
            }
        }
    }

    /**
     * Clearing the text runs the watcher, which resets the fields before the listener hears of the
     * close.
     */
    override fun onClosed() {
        super.onClosed()
        binding.codeEnter1.text.clear()
        listener?.onDialogClosed()
    }

    @ProvidePresenter
    fun providePresenter(): VtbOtpPopupPresenter {
        return presenterProvider.get()
    }

    /**
     * The tick listener is installed only when none is set, so an existing one is not replaced.
     * onTick shows whole seconds by integer division, so 59500 ms shows 59. A countdown that is
     * already running is left alone; otherwise it is started and resend is disabled until
     * onFinish.
     */
    override fun startResendTimer() {
        cartActivity?.apply {
            if (getOnTimerListener() == null) {
                setOnTimerListener(object : CartThreeStepActivity.OnTimerListener {
                    override fun onTick(timerValue: Long) {
                        binding.timerLabel.text = String.format(resources.getString(R.string.confirmation_notification_after_seconds), timerValue / 1000)
                    }

                    override fun onFinish() {
                        binding.timerLabel.text = resources.getString(R.string.confirmation_notification_text)
                        binding.resendButtonView.isEnabled = isInputEnabled
                    }
                })
            }

            if(!isResendTimerStarted()){
                startResendTimer()
                binding.resendButtonView.isEnabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so later ticks do not write into a destroyed binding.
        cartActivity?.setOnTimerListener(null)
    }

    override fun showLoader(isShow: Boolean) {
        binding.loaderIndicator.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun processArguments() {
        // Without arguments, action stays NONE and the amount stays 0.
        arguments?.apply {
            action = getSerializable(ARGS_ACTION) as Action
            cartTotalAmount = getLong(ARGS_CART_TOTAL_AMOUNT, 0L)
        }
    }

    /**
     * Callbacks to the code that opened the dialog, held only when it was built with newInstance.
     */
    interface Listener {
        fun onOtpConfirmed()
        fun onDialogClosed()
        fun onPayClicked()
        fun showPopupAfterRegisterVTB(balance: Long?)
    }
}
