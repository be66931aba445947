/*
 * Shows a configurable message dialog whose title, message, up to three buttons, auto-close delay
 * and cancelability come from an arguments Bundle keyed by the PARAM_ constants. newInstance
 * stores the Bundle, listener and FragmentManager; show() uses that manager, and onViewCreated
 * reads the Bundle, applies each setting through the protected setters and then marks the box
 * open. Button clicks, back or outside cancel and the auto-close timer all end in handleClick,
 * which reports one Answer while isOpen is true, clears isOpen, fires the popup signal and
 * dismisses. Each label setter re-runs handleButtonStateChanged, so the button row follows which
 * buttons currently have text.
 */
package ru.welnonix.feature.common.messagebox

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.jvm.JvmStatic
import app.lifecycle2.PopupDisplayer
import ru.welnonix.R
import ru.welnonix.databinding.FragmentMessageBoxBinding
import ru.welnonix.feature.base.BaseDialogFragment
import ru.welnonix.feature.base.SignalDisplay
import ru.welnonix.util.extension.getColor
import app.rx2.PausableTimer

/**
 * Open so subclasses can reuse the protected setters and react in onMessageBoxCreated; as a
 * SignalDisplay it is shown through show() and reports closing through the signal passed to
 * setSignal.
 */
@StabilityInferred(parameters = 0)
open class MessageBoxFragment :
    BaseDialogFragment(),
    SignalDisplay {

    companion object {
        @JvmStatic
        val TAG = MessageBoxFragment::class.java.simpleName

        /**
         * When a key is absent, onViewCreated skips the matching setter or uses a default: button
         * labels get null, which hides the button, PARAM_HIDE_BUTTONS counts as false,
         * PARAM_CANCELABLE as true, and no auto-close timer starts.
         */
        const val PARAM_MESSAGE = "msg.text"
        const val PARAM_TITLE = "msg.title"
        const val PARAM_TITLE_COLOR = "msg.title_color"
        const val PARAM_POSITIVE_BUTTON_TEXT = "msg.btn.positive"
        const val PARAM_POSITIVE_BUTTON_DEFAULT = "msg.btn.positive.default"
        const val PARAM_NEGATIVE_BUTTON_TEXT = "msg.btn.negative"
        const val PARAM_HIDE_BUTTONS = "msg.btn.hide"
        /**
         * Read with getLong and passed unchanged as the delay to PausableTimer.scheduleDelayed.
         */
        const val PARAM_AUTO_CLOSE = "msg.auto_close"
        const val PARAM_CANCEL_BUTTON_TEXT = "msg.btn.cancel"
        const val PARAM_CANCELABLE = "msg.cancelable" // boolean

        /**
         * Null parameters leave arguments unset, so onViewCreated skips all argument handling; the
         * FragmentManager is kept only in a field for show(), and neither it nor the listener is
         * put into the Bundle.
         */
        @JvmStatic
        fun newInstance(
            parameters: Bundle?,
            listener: Listener?,
            fragmentManager: FragmentManager
        ): MessageBoxFragment {
            val fragment = MessageBoxFragment()
            if (parameters != null) {
                fragment.arguments = parameters
            }
            if (listener != null) {
                fragment.setMessageBoxListener(listener)
            }
            fragment.mFragmentManager = fragmentManager
            return fragment
        }
    }

    /**
     * @see setMessageBoxListener
     */
    interface Listener {
        /**
         * Called from handleClick only while isOpen is true, before isOpen is cleared and the
         * dialog is dismissed.
         */
        fun onResult(answer: Answer)
    }

    /**
     * YES comes from button2, CANCEL from cancelButton, and NO from button1 and from closes
     * without a button, such as a back press, an outside touch or the auto-close timer.
     */
    enum class Answer {
        YES,
        NO,
        CANCEL,
    }

    /**
     * Bound to the view inflated in onCreateView, so the setters that use it work only while that
     * view exists.
     */
    protected val binding: FragmentMessageBoxBinding by viewBinding(FragmentMessageBoxBinding::bind)

    protected var mFragmentManager: FragmentManager? = null
    private var listener: Listener? = null
    /**
     * False until onViewCreated finishes applying arguments and false again after the first
     * handled close; while false, handleClick returns at once, so later clicks or a late timer
     * report nothing.
     */
    protected var isOpen = false
        private set
    /**
     * With no signal set, onClose does nothing.
     */
    private var signal: PopupDisplayer.PopupSignal? = null

    override fun onDismiss(dialog: DialogInterface) {
        onClose()
    }

    /**
     * Can run more than once for one close: handleClick calls it, and the dismissal it starts
     * reaches onDismiss, which calls it again.
     */
    protected fun onClose() {
        signal?.signal()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the layout is inflated because requestFeature must come before content is
        // added; it does nothing while dialog is null.
        initWindow()
        return inflater.inflate(R.layout.fragment_message_box, container, false)
    }

    /**
     * A back press or an outside touch closes through handleClick(null), so the listener gets NO.
     */
    override fun onCancel(dialog: DialogInterface) {
        closeAction()
    }

    private fun closeAction() {
        onClose()
        handleClick(null)
    }

    /**
     * Decides the row's visibility from the buttons themselves, replacing whatever
     * setButtonsVisible was last given. Example: only a positive label "OK" means button2 is
     * visible and button1 and cancelButton are gone, so visible1 is false and visible2 true; the
     * positive button is selected, outside touches stop cancelling and the row is shown. With no
     * labels at all the row is hidden.
     */
    private fun handleButtonStateChanged() {
        val visible1 = binding.button1.visibility == View.VISIBLE ||
            binding.cancelButton.visibility == View.VISIBLE
        val visible2 = binding.button2.visibility == View.VISIBLE
        if (visible1) {
            setButtonsVisible(true)
        } else if (visible2) {
            setPositiveButtonDefault(true)
            dialog?.setCanceledOnTouchOutside(false)
            setButtonsVisible(true)
        } else {
            setButtonsVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()

        setFullWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button2.setOnClickListener { handleClick(it) }
        binding.button1.setOnClickListener { handleClick(it) }
        binding.cancelButton.setOnClickListener { handleClick(it) }

        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey(PARAM_TITLE)) {
                setTitleText(arguments.getString(PARAM_TITLE))
                if (arguments.containsKey(PARAM_TITLE_COLOR)) {
                    // The stored int goes to setTitleTextColor, which resolves it as a color
                    // resource ID; it is ignored without a title key.
                    setTitleTextColor(arguments.getInt(PARAM_TITLE_COLOR))
                }
            }
            if (arguments.containsKey(PARAM_MESSAGE)) {
                setMessage(arguments.getString(PARAM_MESSAGE))
            }

            // The label setters below and the call at the end recompute the row from the visible
            // buttons, so in the end hasButtons only decides the text size check further down.
            val hasButtons = if (arguments.containsKey(PARAM_HIDE_BUTTONS)) {
                !arguments.getBoolean(PARAM_HIDE_BUTTONS)
            } else {
                true
            }
            setButtonsVisible(hasButtons)

            val positiveByDefault = arguments.containsKey(PARAM_POSITIVE_BUTTON_DEFAULT) &&
                arguments.getBoolean(PARAM_POSITIVE_BUTTON_DEFAULT)
            // handleButtonStateChanged still selects the positive button whenever it is the only
            // visible one, whatever this flag says.
            setPositiveButtonDefault(positiveByDefault)

            if (arguments.containsKey(PARAM_POSITIVE_BUTTON_TEXT)) {
                setPositiveButtonLabel(arguments.getString(PARAM_POSITIVE_BUTTON_TEXT))
            } else {
                setPositiveButtonLabel(null)
            }
            if (arguments.containsKey(PARAM_NEGATIVE_BUTTON_TEXT)) {
                setNegativeButtonLabel(arguments.getString(PARAM_NEGATIVE_BUTTON_TEXT))
            } else {
                setNegativeButtonLabel(null)
            }
            if (arguments.containsKey(PARAM_CANCEL_BUTTON_TEXT)) {
                setCancelButtonLabel(arguments.getString(PARAM_CANCEL_BUTTON_TEXT))
            } else {
                setCancelButtonLabel(null)
            }

            handleButtonStateChanged()

            if (arguments.containsKey(PARAM_AUTO_CLOSE)) {
                // When the timer fires, closeAction closes the box with NO, unless it was already
                // closed.
                disposables.add(
                    PausableTimer.scheduleDelayed(
                        { closeAction() },
                        arguments.getLong(PARAM_AUTO_CLOSE)
                    )
                )
            }

            // Defaults to true; handleButtonStateChanged may already have turned off outside-touch
            // cancelling for a positive-only box.
            val cancelable = if (arguments.containsKey(PARAM_CANCELABLE)) {
                arguments.getBoolean(PARAM_CANCELABLE)
            } else true
            setCancelable(cancelable)

            // With buttons hidden by PARAM_HIDE_BUTTONS and no title key, the message takes its
            // size in sp from an integer resource.
            if (!hasButtons && !arguments.containsKey(PARAM_TITLE)) {
                binding.text1.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    requireActivity().resources.getInteger(R.integer.message_box_no_title_text_size).toFloat()
                )
            }
        }
        // Set only after all setup, so clicks that arrive earlier are ignored.
        isOpen = true

        // Runs last, so changes a subclass makes here are not overwritten by the argument handling
        // above.
        onMessageBoxCreated()
    }

    private fun handleClick(v: View?) {
        val binding = binding
        if (!isOpen) {
            return
        }
        if (listener != null) {
            val answer: Answer
            // Matches by view identity; button1 and a null view both fall through to NO.
            when (v) {
                binding.button2 -> {
                    answer = Answer.YES
                }
                binding.cancelButton -> {
                    answer = Answer.CANCEL
                }
                else -> {
                    answer = Answer.NO
                }
            }
            listener!!.onResult(answer)
        }
        isOpen = false

        onClose()
        // Allowing state loss lets a close that comes after the activity saved its state, such as
        // from the timer, dismiss without throwing.
        dismissAllowingStateLoss()
    }

    private fun initWindow() {
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getColor(R.color.light_bar_dim)
            window.setBackgroundDrawableResource(R.drawable.bg_message_box_main)

            window.requestFeature(Window.FEATURE_NO_TITLE)
            val wlp = window.attributes
            wlp.gravity = Gravity.CENTER
            // Assigning the attributes back applies the gravity change to the window.
            dialog?.window?.attributes = wlp
        }
    }

    /**
     * A listener may be set for the message box using this method.
     *
     * @param listener an object that must implement the
     * 			{@link MessageBoxFragment.Listener} interface
     */
    fun setMessageBoxListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * A null or empty label hides cancelButton; as in the other label setters, the row is then
     * recomputed.
     */
    protected fun setCancelButtonLabel(cancelLabel: String?) {
        if (TextUtils.isEmpty(cancelLabel)) {
            binding.cancelButton.visibility = View.GONE
        } else {
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.text = cancelLabel
        }
        handleButtonStateChanged()
    }

    /**
     * Sets the message text for the dialog box
     *
     * @param message mew text
     */
    protected fun setMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            binding.text1.visibility = View.GONE
        } else {
            binding.text1.visibility = View.VISIBLE
            binding.text1.text = message
        }
    }

    /**
     * Shows (or hides) control buttons. By default, the buttons are shown.
     *
     * @param visible a flag specifying whether the buttons should be visible.
     */
    protected fun setButtonsVisible(visible: Boolean) {
        binding.row.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the text for the negative control button
     *
     * @param negativeLabel new label text or null to remove the button
     */
    protected fun setNegativeButtonLabel(negativeLabel: String?) {
        if (TextUtils.isEmpty(negativeLabel)) {
            binding.button1.visibility = View.GONE
        } else {
            binding.button1.visibility = View.VISIBLE
            binding.button1.text = negativeLabel
        }
        handleButtonStateChanged()
    }

    /**
     * Sets whether the positive button is the default (selected) or not
     *
     * @param makeDefault `true` if the positive button should be selected
     */
    protected fun setPositiveButtonDefault(makeDefault: Boolean) {
        // Exactly one of button2 and button1 ends up selected.
        val binding = binding
        binding.button2.isSelected = makeDefault
        binding.button1.isSelected = !makeDefault
    }

    /**
     * Sets the text for the positive control button
     *
     * @param positiveLabel new label text or null to remove the button
     */
    protected fun setPositiveButtonLabel(positiveLabel: String?) {
        val binding = binding
        if (TextUtils.isEmpty(positiveLabel)) {
            binding.button2.visibility = View.GONE
        } else {
            binding.button2.visibility = View.VISIBLE
            binding.button2.text = positiveLabel
        }
        handleButtonStateChanged()
    }

    /**
     * Sets the text to be displayed in the title area.
     *
     * @param title new text or null to hide the title
     */
    protected fun setTitleText(title: String?) {
        if (TextUtils.isEmpty(title)) {
            binding.text2.visibility = View.GONE
        } else {
            binding.text2.visibility = View.VISIBLE
            binding.text2.text = title
        }
    }

    /**
     * Sets the color of the title text.
     *
     * @param color a resource ID for the color
     */
    protected fun setTitleTextColor(@ColorRes color: Int) {
        // Needs an attached activity to resolve the resource ID.
        binding.text2.setTextColor(ContextCompat.getColor(requireActivity(), color))
    }

    override fun setSignal(signal: PopupDisplayer.PopupSignal?) {
        this.signal = signal
    }

    /**
     * Shows the message box
     */
    override fun show() {
        // Without a FragmentManager from newInstance this does nothing; the tag is always the
        // simple name of MessageBoxFragment, even for a subclass.
        if (mFragmentManager != null) {
            show(mFragmentManager!!, TAG)
        }
    }

    /**
     * Override to do something after the dialog box has been created. It's
     * safe to change the contents of the message box or its parameters.
     */
    protected open fun onMessageBoxCreated() {}
}
