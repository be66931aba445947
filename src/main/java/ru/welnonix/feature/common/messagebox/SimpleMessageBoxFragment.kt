/*
 * Shows a centred dialog with an optional message and up to two buttons, set up from the argument
 * keys in the companion, and reports one YES or NO answer to a ResultListener. newInstance
 * attaches the arguments, the listener and the FragmentManager that show() later uses. Once the
 * view exists, the buttons are wired, the bundle is applied, isOpen is set and the subclass hook
 * runs. Button taps, cancelling and the auto-close timer all end in handleClick, which answers
 * only while isOpen is true, then fires the PopupSignal and dismisses.
 */
package ru.welnonix.feature.common.messagebox

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.lifecycle2.PopupDisplayer.PopupSignal
import app.rx2.PausableTimer
import app.ui.binding.ButtonPairGuidelineBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.feature.base.BaseDialogFragment
import ru.welnonix.feature.base.SignalDisplay

/**
 * Open so subclasses can use onMessageBoxCreated and the protected setters after the arguments
 * have been applied.
 */
open class SimpleMessageBoxFragment :
    BaseDialogFragment(),
    SignalDisplay {

    companion object {

        /**
         * Bundle keys read in initViewsFromParams: PARAM_MESSAGE_COLOR holds a color resource id,
         * PARAM_AUTO_CLOSE a Long delay, and a missing button key hides that button.
         */
        const val PARAM_MESSAGE: String = "msg.text"
        const val PARAM_MESSAGE_COLOR = "msg.text.color"
        const val PARAM_POSITIVE_BUTTON_TEXT: String = "msg.btn.positive"
        const val PARAM_NEGATIVE_BUTTON_TEXT: String = "msg.btn.negative"
        const val PARAM_AUTO_CLOSE: String = "msg.auto_close"
        const val PARAM_FULL_WIDTH: String = "msg.full_width"
        const val PARAM_CANCELABLE: String = "msg.cancelable"

        @JvmStatic
        val TAG: String = SimpleMessageBoxFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle?, listener: ResultListener?, fragmentManager: FragmentManager): SimpleMessageBoxFragment {
            val dialog = SimpleMessageBoxFragment()
            bundle?.let { dialog.arguments = bundle }
            listener?.let { dialog.setMessageBoxListener(listener) }
            dialog.mFragmentManager = fragmentManager
            return dialog
        }
    }

    private var signal: PopupSignal? = null
    private var listener: ResultListener? = null
    /**
     * True from the end of onViewCreated until the first handleClick, so a second close, such as
     * the timer firing after a tap, sends no second answer.
     */
    protected var isOpen = false
        private set
    protected var mFragmentManager: FragmentManager? = null
    /**
     * Binds to the fragment's own view through requireView, so it may only be used while that view
     * exists.
     */
    private val binding: ButtonPairGuidelineBinding by viewBinding(viewBinder = { fragment: SimpleMessageBoxFragment ->
        ButtonPairGuidelineBinding.bind(fragment.requireView())
    })
    /**
     * Read from the arguments when the view is created but applied only in onResume.
     */
    private var fullWidth = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViewsFromParams()
        isOpen = true
        onMessageBoxCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window setup runs before inflation because FEATURE_NO_TITLE may only be requested before
        // content is set; with no dialog window nothing is configured.
        initWindow()
        return inflater.inflate(R.layout.messagebox_button_pair_guideline, container, false)
    }

    override fun setSignal(displayedSignal: PopupSignal?) {
        this.signal = displayedSignal
    }

    override fun show() {
        // Does nothing when no FragmentManager was passed to newInstance.
        mFragmentManager?.let { show(it, TAG) }
    }

    /**
     * Shared by cancel and the auto-close timer: signals the displayer, then handleClick(null)
     * reports NO and dismisses if the box is still open.
     */
    private fun closeAction() {
        onClose()
        handleClick(null)
    }

    private fun initListeners() {
        binding.secondButton.setOnClickListener { view -> handleClick(view) }
        binding.firstButton.setOnClickListener { view -> handleClick(view) }
    }

    private fun initViewsFromParams() {
        arguments?.let { arguments ->
            if (arguments.containsKey(PARAM_MESSAGE)) {
                setMessage(arguments.getString(PARAM_MESSAGE))
                if (arguments.containsKey(PARAM_MESSAGE_COLOR)) {
                    setMessageColor(arguments.getInt(PARAM_MESSAGE_COLOR))
                }
            }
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
            if (arguments.containsKey(PARAM_AUTO_CLOSE)) {
                // When the timer fires, the box closes as if cancelled and answers NO; its
                // disposable is added to the inherited disposables.
                disposables.add(PausableTimer.scheduleDelayed(Runnable { closeAction() }, arguments.getLong(PARAM_AUTO_CLOSE)))
            }
            fullWidth = arguments.containsKey(PARAM_FULL_WIDTH) && arguments.getBoolean(PARAM_FULL_WIDTH)
            // Cancelable unless the key is present and set to false.
            isCancelable = if (arguments.containsKey(PARAM_CANCELABLE)) arguments.getBoolean(PARAM_CANCELABLE) else true
        }
    }

    protected fun onClose() {
        signal?.signal()
    }

    protected open fun onMessageBoxCreated() {}

    private fun handleClick(view: View?) {
        // Only secondButton maps to YES; firstButton, or null from cancel and timeout, maps to NO.
        // For example, tapping secondButton calls onAnswer(YES), clears isOpen, signals and
        // dismisses with state loss allowed.
        if (!isOpen) return
        listener?.onAnswer(
            view
                ?.takeIf { it != binding.firstButton && it == binding.secondButton }
                ?.let { Answer.YES } ?: Answer.NO,
        )
        isOpen = false
        onClose()
        dismissAllowingStateLoss()
    }

    private fun initWindow() {
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawableResource(R.color.transparent)

            // remove the title bar, this must be called before the content set
            dialogWindow.requestFeature(android.view.Window.FEATURE_NO_TITLE)
            val s = dialogWindow.attributes

            //set where we want dialog
            s.gravity = android.view.Gravity.CENTER
            dialog?.window?.attributes = s
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        closeAction()
    }

    /**
     * Any dismissal notifies the signal, including one that happens without a click.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onClose()
    }

    override fun onResume() {
        super.onResume()
        if (fullWidth) setFullWidth()
    }

    /**
     * Null or empty text hides the title view instead of leaving a blank line.
     */
    protected fun setMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            binding.titleText.setVisibility(View.GONE)
        } else {
            binding.titleText.setVisibility(View.VISIBLE)
            binding.titleText.setText(message)
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the activity, so the
     * fragment must be attached.
     */
    private fun setMessageColor(@ColorRes color: Int) {
        binding.titleText.setTextColor(ContextCompat.getColor(requireActivity(), color))
    }

    fun setMessageBoxListener(listener: ResultListener) {
        this.listener = listener
    }

    /**
     * secondButton is the positive button, the one handleClick reports as YES; a null or empty
     * label hides it.
     */
    protected fun setPositiveButtonLabel(positiveLabel: String?) {
        if (TextUtils.isEmpty(positiveLabel)) {
            binding.secondButton.setVisibility(View.GONE)
        } else {
            binding.secondButton.setVisibility(View.VISIBLE)
            binding.secondButton.setText(positiveLabel)
        }
    }

    /**
     * firstButton is the negative button; a null or empty label hides it.
     */
    protected fun setNegativeButtonLabel(negativeLabel: String?) {
        if (TextUtils.isEmpty(negativeLabel)) {
            binding.firstButton.setVisibility(View.GONE)
        } else {
            binding.firstButton.setVisibility(View.VISIBLE)
            binding.firstButton.setText(negativeLabel)
        }
    }


    /**
     * Result listener
     */
    fun interface ResultListener {
        /**
         * Receives YES only for secondButton; every other way of closing delivers NO, and only
         * while isOpen holds.
         */
        fun onAnswer(answer: Answer)
    }

    enum class Answer {
        YES, NO
    }


}
