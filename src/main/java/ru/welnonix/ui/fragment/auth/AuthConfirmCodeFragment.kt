/*
 * Runs a four-digit phone-confirmation screen. Typing goes into a hidden EditText, and its
 * TextWatcher copies the text into four digit TextViews, moves the active underline and submits
 * once the text reaches codeLength characters. The host activity must implement CodeListener,
 * which is checked in onActivityCreated; it receives the code, resend requests and back presses.
 * The phone number and the timer flag come from the arguments set by create. The public setters
 * let the host update the screen afterwards; all except showDevCode call requireView, so they need
 * the view to exist.
 */
package ru.welnonix.ui.fragment.auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.ui.fragment.base.BaseFragment2
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.TextUtil

/**
 * Фрагмент экрана подтверждения номера телефона
 */
class AuthConfirmCodeFragment : BaseFragment2() {
    /**
     * Read from the arguments in onCreateView and shown in the confirmation message.
     */
    private var mPhone: String? = null
    /**
     * Assigned in onActivityCreated; an activity that does not implement CodeListener makes that
     * method throw.
     */
    private lateinit var mListener: CodeListener
    /**
     * Indexed 0 until codeLength by fillCodeFields, so it must hold four fields in digit order.
     */
    private val codeNumbers: ArrayList<TextView> = ArrayList()

    interface CodeListener {
        fun resendSms(wrongCode: Boolean)
        fun sendCode(code: String)
        fun onSmsBackPressed(wrongCode: Boolean)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity is CodeListener) {
            mListener = activity
        } else {
            throw IllegalStateException("Activity must be implemented AuthSmsCodeFragment.CodeListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.auth_confirm_code_fragment, container, false)
        // Binds the @OnClick handlers below; the unbinder field comes from BaseFragment2.
        unbinder = ButterKnife.bind(this, view)
        val bundle = arguments
        // The arguments must exist, which create guarantees; without them the !! throws.
        mPhone = bundle!!.getString(KEY_PHONE)
        return view
    }

    @OnClick(R.id.authCodeResendButton)
    fun onResendClick() {
        // Disables the button and shows the timer text before asking the host to resend; the host
        // re-enables it later through setResendEnabled. The flag passed says whether any digits
        // were typed.
        val authResendBtn = requireView().findViewById<Button>(R.id.authCodeResendButton)
        if (authResendBtn.isEnabled) {
            setResendEnabled(false)
            setResendTimerText(getString(R.string.auth_resend_timer))
            mListener.resendSms(requireView().findViewById<EditText>(R.id.authCodeHiddenEditText).length() > 0)
        }
    }

    /**
     * The digit fields are plain TextViews, so tapping the first one opens the keyboard for the
     * hidden EditText instead.
     */
    @OnClick(R.id.authCodeField1)
    fun focusField() {
        val editText = requireView().findViewById<EditText>(R.id.authCodeHiddenEditText)
        KeyboardUtil.showKeyboard(editText, activity)
    }

    @OnClick(R.id.authCodeBackButton)
    fun onBackClick() {
        val editText = requireView().findViewById<EditText>(R.id.authCodeHiddenEditText)
        // Passes true when at least one digit has been typed.
        mListener.onSmsBackPressed(editText.text.isNotEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // The resend button starts enabled only when no timer was already running.
        setResendEnabled(!bundle!!.getBoolean(KEY_TIMER_LAUNCHED))
        // Cleared first so that a recreated view does not add a second set of fields after the old
        // ones.
        codeNumbers.clear()
        codeNumbers.add(requireView().findViewById(R.id.authCodeField1))
        codeNumbers.add(requireView().findViewById(R.id.authCodeField2))
        codeNumbers.add(requireView().findViewById(R.id.authCodeField3))
        codeNumbers.add(requireView().findViewById(R.id.authCodeField4))
        val message = getString(R.string.auth_confirm_phone_message, mPhone)
        requireView().findViewById<TextView>(R.id.auth_confirm_sms_code_message).text = TextUtil.toStyledText(message)
        // With empty text, only the first field is enabled and all fields are blank.
        fillCodeFields("")

        val authCodeHiddenEditText = requireView().findViewById<EditText>(R.id.authCodeHiddenEditText)
        authCodeHiddenEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // When after > count, characters are being inserted, so the underline moves one
                // place ahead. Typing a third digit gives start 2, count 0, after 1, so the
                // underline goes to position 3. Deleting the third digit gives start 2, count 1,
                // after 0, so it goes to position 2.
                showActiveUnderline(if (after > count) start + 1 else start)
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                fillCodeFields(charSequence)
                // The code is submitted only when the length equals codeLength exactly.
                if (charSequence.length == codeLength) {
                    submitCode()
                }
            }

            override fun afterTextChanged(editable: Editable) {
                val errorCode = requireView().findViewById<TextView>(R.id.authCodeError)
                // The first edit after onCodeInvalid hides the error and replaces the white digit
                // colour with colorRed_230_25_60.
                if (errorCode.visibility == View.VISIBLE) {
                    errorCode.visibility = View.GONE
                    setCodeTextColor(requireActivity().resources.getColor(R.color.colorRed_230_25_60))
                }
            }
        })

        // Returning false lets the default editor-action handling continue after a full code is
        // submitted.
        authCodeHiddenEditText.setOnEditorActionListener { textView, _, _ ->
            if (textView.text.length == codeLength) {
                submitCode()
            }
            false
        }

        authCodeHiddenEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // On focus, the underline goes to the next empty position.
                showActiveUnderline((view as EditText).text.length)
            }
        }
        KeyboardUtil.showKeyboard(authCodeHiddenEditText, activity)
    }

    fun setResendTimerText(text: CharSequence) {
        requireView().findViewById<TextView>(R.id.authCodeResendTimer).text = text
    }

    /**
     * Needs at least four characters, or subSequence throws. It writes to the TextViews only, so
     * the watcher is not triggered and nothing is submitted.
     */
    fun setCode(code: String) {
        requireView().findViewById<TextView>(R.id.authCodeField1).text = code.subSequence(0, 1)
        requireView().findViewById<TextView>(R.id.authCodeField2).text = code.subSequence(1, 2)
        requireView().findViewById<TextView>(R.id.authCodeField3).text = code.subSequence(2, 3)
        requireView().findViewById<TextView>(R.id.authCodeField4).text = code.subSequence(3, 4)
    }

    fun setResendEnabled(isEnabled: Boolean) {
        requireView().findViewById<Button>(R.id.authCodeResendButton).isEnabled = isEnabled
    }

    fun setCallSourceVisible(show: Boolean) {
        requireView().findViewById<TextView>(R.id.auth_confirm_sms_code_message).setVisible(!show)
        requireView().findViewById<TextView>(R.id.auth_call_source_message).setVisible(show)
    }

    /**
     * For the text "12", fields 0 and 1 are enabled, selected and show 1 and 2. Field 2 is enabled
     * but empty, and field 3 is disabled. Fields up to index textLength stay enabled.
     */
    private fun fillCodeFields(text: CharSequence) {
        val textLength = text.length
        for (num in 0 until codeLength) {
            val field = codeNumbers[num]
            if (num <= textLength) {
                field.isEnabled = true
                if (num < textLength) {
                    field.isSelected = true
                    field.text = text.subSequence(num, num + 1)
                } else {
                    field.isSelected = false
                    field.text = ""
                }
            } else {
                field.isSelected = false
                field.isEnabled = false
                field.text = ""
            }
        }
    }

    private fun showActiveUnderline(currentPosition: Int) {
        requireView().findViewById<View>(R.id.authCodeUnderline1).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.authCodeUnderline2).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.authCodeUnderline3).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.authCodeUnderline4).visibility = View.INVISIBLE
        // Position 4, a full code, keeps the last underline lit; any other value outside 0 to 4
        // leaves all four hidden.
        when (currentPosition) {
            0 -> requireView().findViewById<View>(R.id.authCodeUnderline1).visibility = View.VISIBLE
            1 -> requireView().findViewById<View>(R.id.authCodeUnderline2).visibility = View.VISIBLE
            2 -> requireView().findViewById<View>(R.id.authCodeUnderline3).visibility = View.VISIBLE
            3, 4 -> requireView().findViewById<View>(R.id.authCodeUnderline4).visibility = View.VISIBLE
        }
    }

    fun showDevCode(code: String?) {
        // Runs 200 ms later on the main looper and does nothing if the view is gone by then. A
        // null or empty code hides the label.
        Handler(Looper.getMainLooper()).postDelayed({
            val rootView = view ?: return@postDelayed
            if (code == null || code.isEmpty()) {
                rootView.findViewById<TextView>(R.id.authDevCode).visibility = View.GONE
            } else {
                rootView.findViewById<TextView>(R.id.authDevCode).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.authDevCode).text = String.format(getString(R.string.auth_dev_code_format), code)
            }
        }, 200)
    }

    private fun setCodeTextColor(color: Int) {
        requireView().findViewById<TextView>(R.id.authCodeField1).setTextColor(color)
        requireView().findViewById<TextView>(R.id.authCodeField2).setTextColor(color)
        requireView().findViewById<TextView>(R.id.authCodeField3).setTextColor(color)
        requireView().findViewById<TextView>(R.id.authCodeField4).setTextColor(color)
    }

    private fun submitCode() {
        val editText = requireView().findViewById<EditText>(R.id.authCodeHiddenEditText)
        // Sends the whole hidden-field text, then hides the keyboard.
        mListener.sendCode(editText.text.toString())
        KeyboardUtil.hideKeyboard(editText, activity)
    }

    fun onCodeInvalid() {
        requireView().findViewById<TextView>(R.id.authCodeError).visibility = View.VISIBLE
        // The digits stay white until the next edit, when afterTextChanged resets the colour.
        setCodeTextColor(requireActivity().resources.getColor(R.color.colorWhite))
    }

    companion object FACTORY {
        private val KEY_PHONE = "phone"
        private val KEY_TIMER_LAUNCHED = "timer_launched"
        /**
         * Held in the companion object, so every instance shares it; the value 4 matches the four
         * digit fields.
         */
        private var codeLength = 4

        @JvmStatic
        val TAG: String = AuthConfirmCodeFragment::class.java.simpleName

        /**
         * Another getter for TAG.
         */
        val tag: String
            get() = TAG

        @JvmStatic
        fun create(phoneString: CharSequence, timerLaunched: Boolean): AuthConfirmCodeFragment {
            val fragment = AuthConfirmCodeFragment()
            val args = Bundle()
            args.putString(KEY_PHONE, phoneString.toString())
            args.putBoolean(KEY_TIMER_LAUNCHED, timerLaunched)
            fragment.arguments = args
            return fragment
        }
    }
}
