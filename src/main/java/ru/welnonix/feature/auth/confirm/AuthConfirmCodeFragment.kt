/*
 * Screen for entering a four-digit confirmation code: text typed into codeText is mirrored into
 * four CodeSymbolView cells, and a complete code is handed to the hosting activity, which must
 * implement CodeListener. onCreate binds the activity as the listener, and onCreateView reads the
 * phone argument. onViewCreated fills the cell list before attaching the listeners that draw into
 * it. The activity then drives the screen through the public methods: the code error, the resend
 * timer text, the resend button state, an auto-filled code and a debug code.
 */
package ru.welnonix.feature.auth.confirm

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.insets.applySystemBarInsets
import app.navigation.SlideDownHost
import app.ui.binding.ConfirmCodeBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.util.HtmlUtil
import keyboard.KeyboardUtils

@AndroidEntryPoint(BaseFragment::class)
class AuthConfirmCodeFragment() : Hilt_AuthConfirmCodeFragment(), SlideDownHost {

    /**
     * Assigned in onCreate; every click and text callback calls into it, so the screen cannot work
     * under an activity that does not implement CodeListener.
     */
    private lateinit var mListener: CodeListener
    private val binding: ConfirmCodeBinding by viewBinding(ConfirmCodeBinding::bind)
    private var mPhone: String? = null
    /**
     * Holds the cells in display order; showCode indexes positions 0 to CODE_LENGTH - 1, so it
     * must contain CODE_LENGTH entries before any text is drawn.
     */
    private val codeFields = ArrayList<CodeSymbolView>()

    private fun applyInsets() {
        binding.root.applyInsetPadding {
            applySystemBarInsets(this)
        }
    }

    private fun initListeners() {
        binding.codeText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Redraws on every change; as soon as four characters are present, the code is
            // submitted and the cells are marked CORRECT, without a separate confirm tap.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                showCode(s)
                if (s.length == CODE_LENGTH) {
                    sendCode()
                    setCodeFieldsState(CodeSymbolState.CORRECT)
                }
            }

            // backIcon carries the message set by showCodeError; the first edit after an error
            // hides it and redraws the cells, which replaces the ERROR state with FILLED or EMPTY.
            override fun afterTextChanged(s: Editable) {
                if (binding.backIcon.visibility == View.VISIBLE) {
                    binding.backIcon.visibility = View.GONE
                    showCode(s.toString())
                }
            }
        })

        // Submits from the keyboard Done action only when the code is complete; returning false
        // leaves the action unconsumed, so the editor's default handling still runs.
        binding.codeText.setOnEditorActionListener { v: TextView, actionId: Int, _ ->
            if (v.text.length == CODE_LENGTH && actionId == EditorInfo.IME_ACTION_DONE) {
                sendCode()
                setCodeFieldsState(CodeSymbolState.CORRECT)
            }
            false
        }

        // The host activity's flag chooses what the large icon does: after the splash screen it
        // returns to phone number entry, otherwise it skips authentication.
        if ((requireActivity() as AuthenticationActivity).isAfterSplash) {
            binding.eyeButton.visibility = View.GONE
            binding.largeIcon.setOnClickListener { mListener.backToStepNumber() }
        } else {
            binding.eyeButton.visibility = View.VISIBLE
            binding.eyeButton.setOnClickListener { mListener.backToStepNumber() }
            binding.largeIcon.setOnClickListener { mListener.skipAuth() }
        }

        binding.eyeButton.setOnClickListener { mListener.onSmsBackPressed() }

        binding.container.setOnClickListener {
            KeyboardUtils.showKeyboard(binding.codeText, activity)
        }

        // The button is disabled before the resend request so that repeated taps send only once;
        // the activity enables it again through setResendButtonIsEnabled.
        binding.confirmButton.setOnClickListener {
            if (binding.confirmButton.isEnabled) {
                setResendButtonIsEnabled(false)
                mListener.resendSms()
            }
        }

        binding.contentLayout.setOnClickListener {
            KeyboardUtils.hideKeyboard(binding.codeText, activity)
        }
    }

    private fun initViews() {
        // Resend starts disabled when the caller reports that the timer is already running.
        setResendButtonIsEnabled(requireArguments().getBoolean(TIMER_LAUNCHED_KEY).not())

        // Cleared first because the view can be recreated while this fragment instance survives;
        // without it, cells from the old view would stay at the front of the list and be drawn
        // into.
        codeFields.clear()
        codeFields.add(binding.codeSymbol1)
        codeFields.add(binding.codeSymbol2)
        codeFields.add(binding.codeSymbol3)
        codeFields.add(binding.codeSymbol4)

        // mPhone is set in onCreateView, which runs before onViewCreated calls this method.
        val htmlText = getString(R.string.auth_confirm_code_resend_description, mPhone)
        binding.footerText.text = HtmlUtil.parseHtml(htmlText)

        showCode("")
    }

    private fun sendCode() {
        mListener.sendCode(binding.codeText.text.toString())
        KeyboardUtils.hideKeyboard(binding.codeText, activity)
    }

    private fun setCodeFieldsState(symbolState: CodeSymbolState) {
        for (view in codeFields) view.state = symbolState
    }

    /**
     * Example: for "37", cells one and two become FILLED and show "3" and "7", while cells three
     * and four become EMPTY and show an underscore.
     */
    private fun showCode(charSequence: CharSequence) {
        val count = charSequence.length
        for (index in 0..<CODE_LENGTH) {
            val view = codeFields[index]
            val (state, text) = if (index < count) {
                Pair(CodeSymbolState.FILLED, charSequence.subSequence(index, index + 1))
            } else {
                Pair(CodeSymbolState.EMPTY, UNDERSCORE)
            }
            view.state = state
            view.setText(text)
        }
    }

    //  Fragment methods
    //==========================================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity !is CodeListener) {
            throw IllegalStateException("Activity must be implemented AuthSmsCodeFragment.CodeListener")
        } else {
            mListener = activity as CodeListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mPhone = requireArguments().getString(PHONE_KEY)
        return inflater.inflate(R.layout.fragment_auth_confirm_code, container, false)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.codeText, context)
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.showKeyboard(
            binding.codeText,
            requireContext(),
            requireActivity().window,
            binding.scrollView
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first: it fills codeFields, and the listeners attached next call
        // showCode, which indexes that list.
        initViews()
        initListeners()
        applyInsets()
    }

    //  Public methods
    //==========================================================================================================

    fun resendTimerSetText(text: CharSequence) {
        binding.errorText.text = text
    }

    /**
     * Requires at least four characters, because subSequence throws on a shorter string. It writes
     * to the cells directly, not to codeText, so the text watcher does not fire and no sendCode
     * call is made.
     */
    fun setCodeFromInnerSource(code: String) {
        binding.codeSymbol1.text = code.subSequence(0, 1)
        binding.codeSymbol2.text = code.subSequence(1, 2)
        binding.codeSymbol3.text = code.subSequence(2, 3)
        binding.codeSymbol4.text = code.subSequence(3, 4)
        setCodeFieldsState(CodeSymbolState.CORRECT)
    }

    /**
     * Enabled only when both conditions hold; for example, (true, false), with the timer stopped
     * but loading still running, leaves the button disabled.
     */
    fun setResendButtonIsEnabled(isTimerStop: Boolean, isLoadingStop: Boolean = true) {
        binding.confirmButton.isEnabled = isTimerStop && isLoadingStop
    }

    fun showCodeError(message: String) {
        binding.backIcon.visibility = View.VISIBLE
        binding.backIcon.text = message
        setCodeFieldsState(CodeSymbolState.ERROR)
    }

    fun showDevCode(code: String?) {
        // Runs after 200 ms on the main thread; the view may be destroyed by then, so it returns
        // without touching the binding. A null or empty code hides the debug text.
        Handler(Looper.getMainLooper()).postDelayed({
            view ?: return@postDelayed
            if (!code.isNullOrEmpty()) {
                binding.resendText.visibility = View.VISIBLE
                binding.resendText.text = String.format(getString(R.string.auth_debug_phone_code), code)
            } else {
                binding.resendText.visibility = View.GONE
            }
        }, 200)
    }

    interface CodeListener {
        fun backToStepNumber()
        fun onSmsBackPressed()
        fun resendSms()
        fun sendCode(code: String)
        fun skipAuth()
    }

    companion object {
        @JvmStatic
        val TAG: String = AuthConfirmCodeFragment::class.java.simpleName

        private const val PHONE_KEY = "phone"
        private const val CODE_LENGTH = 4
        private const val UNDERSCORE = "_"
        private const val TIMER_LAUNCHED_KEY = "timer_launched"

        @JvmStatic
        fun newInstance(phoneString: CharSequence, timerLaunched: Boolean): AuthConfirmCodeFragment {
            return AuthConfirmCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(PHONE_KEY, phoneString.toString())
                    putBoolean(TIMER_LAUNCHED_KEY, timerLaunched)
                }
            }
        }
    }
}
