/*
 * Collects a four-digit one-time code in a slide-down dialog and sends it to the presenter once
 * all four digits are typed. A hidden edit text receives the input. Its watcher resets the error
 * style before each change, redraws the four symbol cells, and on the fourth character hides the
 * keyboard and calls presenter.confirmCode. The presenter answers through the VtbOtpView methods:
 * a failure shows the error style, and a success either reveals the pay button or reports to the
 * listener. The hosting BasketThreeStepActivity keeps the resend countdown. This fragment only
 * registers a timer listener, starts the timer when it is not running, and detaches the listener
 * in onDestroyView.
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
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import keyboard.KeyboardHeightProvider
import keyboard.KeyboardUtils
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.databinding.DialogVtbOtpBinding
import ru.welnonix.domain.model.base.ExtendedErrorMessage
import ru.welnonix.feature.auth.confirm.CodeSymbolState
import ru.welnonix.feature.auth.confirm.CodeSymbolState.CORRECT
import ru.welnonix.feature.auth.confirm.CodeSymbolState.EMPTY
import ru.welnonix.feature.auth.confirm.CodeSymbolState.ERROR
import ru.welnonix.feature.auth.confirm.CodeSymbolState.FILLED
import ru.welnonix.feature.auth.confirm.CodeSymbolView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.basket.pay.vtb.SlideDownDialogFragment
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.feature.basket.pay.vtb.VtbOtpPopupFragment.PopupAction.PAY
import ru.welnonix.util.extension.setAmount
import ru.welnonix.util.extension.space

/**
 * The popup settings are held only in constructor fields, not in an arguments Bundle. Only an
 * instance built through create carries the caller's action, amount and listeners.
 */
@AndroidEntryPoint(SlideDownDialogFragment::class)
class VtbOtpPopupFragment constructor(
    private val action: PopupAction, // Оплата или регистрация (без оплаты)
    private val basketTotalAmount: Long, // Сумма оплаты для отображения на кнопке оплаты
    private val listener: Listener, // Листенер событий, на которые влияет попап
    onCloseListener: SlideDownDialogFragment.OnCloseListener,
) : Hilt_VtbOtpPopupFragment(onCloseListener), VtbOtpView {

    /**
     * An instance made through this constructor has PopupAction.NONE, a zero amount and listeners
     * that do nothing, so confirming the code there takes the registration branch with no visible
     * effect on the listener.
     */
    constructor() : this(
        PopupAction.NONE,
        0L,
        object : Listener {
            override fun onOtpConfirmed() = Unit

            override fun onPayRequested() = Unit

            override fun showPopupAfterRegisterVTB(balance: Long?) = Unit
        },
        object : SlideDownDialogFragment.OnCloseListener {
            override fun onClose() = Unit
        }
    )

    companion object {
        @JvmField
        val TAG: String = VtbOtpPopupFragment::class.java.simpleName

        // Drives both the number of cells drawn in showCode and the input length that triggers
        // confirmCode. codeFields must hold at least this many views or showCode would index past
        // the list.
        private const val CODE_LENGTH = 4
        // Placeholder text for a cell with no digit yet.
        private const val UNDERSCORE = "_"

        fun create(
            action: PopupAction,
            basketTotalAmount: Long,
            listener: Listener,
            onCloseListener: SlideDownDialogFragment.OnCloseListener
        ) = VtbOtpPopupFragment(
            action,
            basketTotalAmount,
            listener,
            onCloseListener
        )
    }

    // Вью-байндинг
    private val binding by viewBinding(DialogVtbOtpBinding::bind)

    // Активность корзины
    private var basketActivity: BasketThreeStepActivity? = null

    // Предоставщик презентера
    @Inject
    lateinit var presenterProvider: Provider<VtbOtpPopupPresenter>

    // Провайдер высоты клавиатуры
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    @InjectPresenter
    lateinit var presenter: VtbOtpPopupPresenter

    //region ОТОБРАЖЕНИЕ КОДА
    private val codeFields: MutableList<CodeSymbolView> = mutableListOf()
    /**
     * Remembered so the timer's onFinish enables the resend button only while input is unlocked.
     */
    private var isInputEnabled = true

    /**
     * Установить стиль "по умолчанию" для цифр кода и отображаемого текста
     */
    private fun codeStateDefault() {
        // Called from beforeTextChanged on every edit, so an error style is cleared as soon as the
        // user changes the code.
        setCodeFieldsState(FILLED)
        with (binding) {
            codeMessageTextView.apply {
                setTextColor(ContextCompat.getColor(context, R.color.colorDark))
                text = resources.getString(R.string.otp_popup_code_default_message)
            }
        }
    }

    /**
     * Установить стиль ошибки для цифр кода и отображаемого текста
     */
    private fun codeStateError(errorMessage: String) {
        setCodeFieldsState(ERROR)
        with (binding) {
            codeMessageTextView.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_0))
                text = errorMessage
            }
        }
    }

    /**
     * Установить стиль для отображения всех цифр кода
     */
    private fun setCodeFieldsState(symbolState: CodeSymbolState) {
        codeFields.forEach {
            it.setState(symbolState)
        }
    }

    /**
     * Отобразить переданный код
     */
    private fun showCode(code: CharSequence) {
        val length = code.length

        // The loop always covers CODE_LENGTH cells. For example, "12" gives cells 0 and 1 FILLED
        // with "1" and "2", and cells 2 and 3 EMPTY with "_". Characters past the fourth are not
        // shown.
        for (i in 0 until CODE_LENGTH) {
            codeFields[i].apply {
                val (state, text) = if (i < length) {
                    // отображаемый текст
                    Pair(FILLED, code.subSequence(i, i + 1))
                } else {
                    // Нет цифры для этой позиции
                    Pair(EMPTY, UNDERSCORE)
                }
                setState(state)
                setText(text)
            }
        }
    }
    //endregion ОТОБРАЖЕНИЕ КОДА

    /*******************************************************************
    Переопределение и реализация методов
     *******************************************************************/

    override fun dismissPopup() {
        // Clearing the text fires the watcher: beforeTextChanged applies the default style again
        // and onTextChanged calls showCode with an empty string, so the next showing starts with
        // four empty cells.
        codeStateDefault()
        enableInput(true)

        with (binding) {
            codeEditText.text.clear()
        }

        dismiss()
    }

    override fun enableInput(isEnabled: Boolean) {
        isInputEnabled = isEnabled
        with (binding) {
            codeContainerView.isEnabled = isEnabled
            codeEditText.isEnabled = isEnabled
            // Resend stays disabled while the activity's countdown runs. With no basket activity
            // the comparison against true treats the timer as not running.
            resendButtonView.isEnabled = isEnabled && (basketActivity?.isResendTimerStarted() != true)
        }
    }

    override fun enableResendButton(isEnabled: Boolean) {
        with (binding) {
            resendButtonView.isEnabled = isEnabled
        }
    }

    override fun getSlideDownView(): NewSlideDownView = binding.vtbRegisterSlideDownView

    override fun onClosed() {
        super.onClosed()

        // The text is cleared when the slide-down closes, so a reopened popup starts empty.
        binding.codeEditText.text.clear()
    }

    override fun onConfirmFailed(extendedErrorMessage: ExtendedErrorMessage) {
        // Input is unlocked so the user can retype. The first edit then clears the error style
        // through beforeTextChanged.
        enableInput(true)
        codeStateError(extendedErrorMessage.concatenatedMessage)
    }

    override fun onConfirmSuccess() {
        // Input stays locked after success, which also keeps the resend button off when the timer
        // finishes.
        enableInput(false)
        setCodeFieldsState(CORRECT)

        // Only PAY waits for a tap on the pay button. REGISTER and NONE notify the presenter and
        // then the listener at once.
        if (action == PAY) {
            // Показать кнопку оплаты
            with (binding) {
                resendButtonView.visibility = View.GONE
                payButtonView.visibility = View.VISIBLE
            }
        } else {
            presenter.onCodeConfirmed()

            listener.onOtpConfirmed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogSlideVtbOtp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_vtb_otp, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

        // The activity keeps this listener, and startResendTimer only sets one when none is
        // present. Clearing it stops ticks from touching a destroyed binding and lets the next
        // popup register its own listener.
        basketActivity?.setOnTimerListener(null)
    }

    override fun onPause() {
        super.onPause()

        // Pairs with onResume, which creates a fresh provider each time, so at most one provider
        // observes the keyboard while the fragment is resumed.
        keyboardHeightProvider?.let {
            it.close()
        }
        keyboardHeightProvider = null

        KeyboardUtils.hideKeyboard(binding.codeEditText, requireContext())
    }

    override fun onResume() {
        super.onResume()

        initKeyboardHeightProvider()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.initAction(action)

        // Null when hosted by another activity. The timer and the resend-timer check are then
        // skipped.
        basketActivity = activity as? BasketThreeStepActivity

        //region Код
        codeFields.apply {
            // Cleared first because a new view replaces the old one. The order of adds maps code
            // index 0..3 to cells 1..4.
            clear()
            add(binding.codeSymbolView1)
            add(binding.codeSymbolView2)
            add(binding.codeSymbolView3)
            add(binding.codeSymbolView4)
        }
        showCode("")

        binding.codeEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = codeStateDefault()

            override fun onTextChanged(
                chars: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                showCode(chars)
                // Confirmation fires only when the length is exactly CODE_LENGTH, and input is not
                // locked here.
                if (chars.length == CODE_LENGTH) {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    presenter.confirmCode(chars.toString())
                }
            }
        })

        // Tapping the cells opens the keyboard for the hidden edit text, which actually receives
        // the digits.
        binding.codeContainerView.setOnClickListener {
            KeyboardUtils.showKeyboard(binding.codeEditText, activity)
        }
        //endregion Код

        //region КНОПКА ПОВТОРНОЙ ОТПРАВКИ
        with (binding) {
            resendButtonView.apply {
                // The resend button's background depends on the action: PAY gets one drawable, any
                // other action the registration drawable.
                background = when (action) {
                    PAY -> {
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.basket_btn_dialog_bg_normal
                        )
                    }

                    else -> {
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.basket_btn_dialog_register_bg_normal
                        )
                    }
                }

                setOnClickListener {
                    presenter.resendCode()
                }
            }
        }
        //endregion КНОПКА ПОВТОРНОЙ ОТПРАВКИ

        //region ОПЛАТИТЬ
        if (action == PAY) {
            with (binding) {
                payButtonTextView.setAmount(0, basketTotalAmount)

                // The popup is dismissed and reset before the listener is asked to pay.
                payButtonView.setOnClickListener {
                    dismissPopup()
                    listener.onPayRequested()
                }
            }

            // Payment setup in the presenter runs only for the PAY action.
            presenter.initPayment()
        }
        //endregion ОПЛАТИТЬ

        startResendTimer()
    }

    @ProvidePresenter
    fun providePresenter(): VtbOtpPopupPresenter = presenterProvider.get()

    override fun setCaption(phone: String) {
        // The whole phone string is colored. The caption reads start text, space, phone, space,
        // then an ending chosen by action.
        val smallPhone = SpannableString(phone).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_0)),
                0,
                phone.length,
                0
            )
        }
        val otpSentTo = resources.getString(R.string.vtb_otp_popup_caption_start)
        val enteredNumberIsCodeFor = when (action) {
            PAY -> resources.getString(R.string.vtb_otp_popup_caption_end_pay)
            else -> resources.getString(R.string.vtb_otp_popup_caption_end_register)
        }

        val otpCaption = SpannableStringBuilder()
            .append(otpSentTo)
            .append(String.space())
            .append(smallPhone)
            .append(String.space())
            .append(enteredNumberIsCodeFor)

        with (binding) {
            captionTextView.text = otpCaption
        }
    }

    /**
     * Отображение любого диалога или сообщения на активити
     */
    override fun showAlert(alert: Alert) {
        (activity as? BasketThreeStepActivity)?.showAlert(alert)
    }

    override fun showLoader(isShow: Boolean) {
        with (binding) {
            loaderIndicator.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    override fun showPopupAfterRegisterVTB(balance: Long?) {
        // The listener gets the balance before the popup resets and dismisses itself.
        listener.showPopupAfterRegisterVTB(balance)
        dismissPopup()
    }

    override fun startResendTimer() {
        basketActivity?.let { activity ->
            if (activity.onTimerListener == null) {
                activity.setOnTimerListener(object: BasketThreeStepActivity.OnTimerListener {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates, so 59999 ms remaining shows 59.
                        binding.timerTextView.text = String.format(
                            activity.resources.getString(R.string.otp_popup_time_left_message),
                            millisUntilFinished / 1000
                        )
                    }

                    override fun onFinish() {
                        binding.timerTextView.text = activity.resources.getString(R.string.otp_popup_i_want_once_more)
                        binding.resendButtonView.isEnabled = isInputEnabled
                    }
                })
            }

            // Starts the activity's countdown only when it is not already running, and disables
            // resend until onFinish.
            if (!activity.isResendTimerStarted()) {
                activity.startResendTimer()
                binding.resendButtonView.isEnabled = false
            }
        }
    }

    /*******************************************************************
    Приватные методы
     *******************************************************************/

    private fun createKeyboardHeightObserver() =
        object : KeyboardHeightProvider.KeyboardHeightObserver {
            override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
                // Negative heights are clamped to 0, and the padding is set only when the bottom
                // value actually changes.
                val heightValue = if (height <= 0) 0 else height

                with(binding) {
                    if (vtbRegisterSlideDownView.paddingBottom != heightValue) {
                        vtbRegisterSlideDownView.setPadding(
                            vtbRegisterSlideDownView.paddingLeft,
                            vtbRegisterSlideDownView.paddingTop,
                            vtbRegisterSlideDownView.paddingRight,
                            heightValue
                        )
                    }
                }
            }
        }



    private fun initKeyboardHeightProvider() {
        // The observer is attached before start. The provider is kept in a field so onPause can
        // close it.
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity()).also {
            it.setKeyboardHeightObserver(createKeyboardHeightObserver())
            it.start()
        }
    }

    /**
     * Code paths only test for PAY. Every other value, including NONE, follows the registration
     * branch.
     */
    enum class PopupAction {
        REGISTER,   // Только регистрация
        PAY,        // Регистрация и оплата
        NONE
    }

    /**
     * Implemented by the caller of create. onOtpConfirmed fires after a confirmed non-PAY code,
     * onPayRequested on a pay tap, and showPopupAfterRegisterVTB when the presenter passes a
     * balance.
     */
    interface Listener {
        fun onOtpConfirmed()
        fun onPayRequested()
        fun showPopupAfterRegisterVTB(balance: Long?)
    }
}
