/*
 * Shows a bottom-sheet message box whose title, message, clickable views, icon, auto-close delay
 * and cancelability are read from the fragment arguments in onViewCreated. Each label setter
 * changes one view's visibility and then calls handleButtonStateChanged, which decides whether the
 * button area is shown and which button is selected. Clicks, cancel and the auto-close timer all
 * lead into handleClick, which reports a ButtonResult to the listener, guarded by isOpen, and
 * dismisses the sheet. onClose fires the PopupDisplayer signal so the party that displayed the
 * popup learns it closed.
 */
package ru.welnonix.feature.base

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.lifecycle2.PopupDisplayer
import ru.welnonix.R
import app.ui.binding.DialogButtonsBinding
import ru.welnonix.feature.common.messagebox.MessageBoxFragment
import app.rx2.PausableTimer
import io.reactivex.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
open class BkBottomSheetDialog : BottomSheetDialogFragment(), SignalDisplay {
    enum class ButtonResult {
        YES, NO, CANCEL
    }

    interface MessageBoxListener {
        fun onButtonClick(result: ButtonResult)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            arguments: Bundle?,
            listener: MessageBoxListener?,
            fragmentManager: FragmentManager
        ): BkBottomSheetDialog {
            val messageBox = BkBottomSheetDialog()

            // A null bundle leaves arguments unset, so initWithBundleParams returns early and
            // every view keeps its layout defaults.
            arguments?.let { messageBox.arguments = it }

            listener?.let { messageBox.setMessageBoxListener(it) }

            // Kept so the argument-less show() can display the sheet; while it is null, show()
            // does nothing.
            messageBox.mFragmentManager = fragmentManager

            return messageBox
        }

        @JvmStatic
        val TAG: String = MessageBoxFragment::class.java.simpleName

        /**
         * Argument keys read by initWithBundleParams; PARAM_AUTO_CLOSE holds a Long delay handed
         * to PausableTimer, and PARAM_IMAGE_RESOURCE holds an Int drawable id.
         */
        const val PARAM_TITLE = "msg.title"
        const val PARAM_MESSAGE = "msg.text"
        const val PARAM_HIDE_BUTTONS = "msg.btn.hide"
        const val PARAM_POSITIVE_BUTTON_TEXT = "msg.btn.positive"
        const val PARAM_NEGATIVE_BUTTON_TEXT = "msg.btn.negative"
        const val PARAM_CANCEL_BUTTON_TEXT = "msg.btn.cancel"
        const val PARAM_IMAGE_RESOURCE = "msg.image_resource"
        const val PARAM_AUTO_CLOSE = "msg.auto_close"
        const val PARAM_CANCELABLE = "msg.cancelable"
    }

    protected val binding: DialogButtonsBinding by viewBinding(DialogButtonsBinding::bind)

    /**
     * Becomes true only after onViewCreated has applied the arguments, and false again on the
     * first handled click, so a second click or a late timer cannot report a second result.
     */
    protected var isOpen = false
        private set
    protected var mFragmentManager: FragmentManager? = null
    private var listener: MessageBoxListener? = null
    protected val disposables = CompositeDisposable()

    private var signal: PopupDisplayer.PopupSignal? = null

    /**
     * Used by cancel and the auto-close timer; because the view is null, handleClick reports NO.
     */
    private fun closeAction() {
        onClose()
        handleClick(null)
    }

    private fun handleButtonStateChanged() {
        binding.apply {
            // positiveGone treats positiveButton and titleText together. For example, if only
            // negativeButton is visible, negativeGone is false and positiveGone is true, so
            // negativeButton is selected through setPositiveButtonDefault(true) and tapping
            // outside stops cancelling.
            val positiveGone =
                positiveButton.visibility != View.VISIBLE && titleText.visibility != View.VISIBLE
            val negativeGone = negativeButton.visibility != View.VISIBLE

            if (positiveGone) {
                if (negativeGone) {
                    setButtonsVisible(false)
                } else {
                    setPositiveButtonDefault(true)
                    dialog?.setCanceledOnTouchOutside(false)
                    setButtonsVisible(true)
                }
            } else {
                setButtonsVisible(true)
            }
        }
    }

    private fun handleClick(view: View?) {
        binding.apply {
            if (!isOpen) {
                return
            }
            listener?.let {
                // NO covers positiveButton and a null view; negativeButton maps to YES and
                // titleText to CANCEL.
                var result = ButtonResult.NO
                if (view != null && view != positiveButton) {
                    if (view == negativeButton) {
                        result = ButtonResult.YES
                    } else if (view == titleText) {
                        result = ButtonResult.CANCEL
                    }
                }
                it.onButtonClick(result)
            }
            // The sheet closes even without a listener; dismissAllowingStateLoss also works after
            // the host has saved its state, as can happen when the timer fires.
            isOpen = false
            onClose()
            dismissAllowingStateLoss()
        }
    }


    private fun initWindow() {
        // On show, make the sheet container transparent and expand it to its full height
        dialog?.setOnShowListener { dialog ->
            val d = dialog as? BottomSheetDialog
            // If the dialog is not a BottomSheetDialog, the cast yields null and the sheet is left
            // unchanged.
            val bottomSheetInternal = d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                it.setBackgroundColor(0)
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.peekHeight = it.height
            }
        }
    }

    private fun initWithBundleParams() {
        binding.apply {
            // Without arguments nothing is applied and isCancelable keeps its default.
            val args = arguments ?: return
            if (args.containsKey(PARAM_TITLE)) {
                setTitleText(args.getString(PARAM_TITLE))
            }
            if (args.containsKey(PARAM_MESSAGE)) {
                setMessage(args.getString(PARAM_MESSAGE))
            }

            val hideButtons = args.containsKey(PARAM_HIDE_BUTTONS) && args.getBoolean(
                PARAM_HIDE_BUTTONS)

            setButtonsVisible(!hideButtons)

            // Each setter receives null when its key is absent, which hides the view that setter
            // controls.
            if (args.containsKey(PARAM_POSITIVE_BUTTON_TEXT)) {
                setPositiveButtonLabel(args.getString(PARAM_POSITIVE_BUTTON_TEXT))
            } else {
                setPositiveButtonLabel(null)
            }

            if (args.containsKey(PARAM_NEGATIVE_BUTTON_TEXT)) {
                setNegativeButtonLabel(args.getString(PARAM_NEGATIVE_BUTTON_TEXT))
            } else {
                setNegativeButtonLabel(null)
            }

            if (args.containsKey(PARAM_CANCEL_BUTTON_TEXT)) {
                setCancelButtonLabel(args.getString(PARAM_CANCEL_BUTTON_TEXT))
            } else {
                setCancelButtonLabel(null)
            }

            if (args.containsKey(PARAM_IMAGE_RESOURCE)) {
                iconView.setImageResource(args.getInt(PARAM_IMAGE_RESOURCE))
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            handleButtonStateChanged()

            if (args.containsKey(PARAM_AUTO_CLOSE)) {
                val delay = args.getLong(PARAM_AUTO_CLOSE)
                // The timer's disposable goes into disposables, which onDestroyView clears, so
                // destroying the view cancels a pending auto-close.
                disposables.add(PausableTimer.scheduleDelayed(Runnable { this@BkBottomSheetDialog.closeAction() }, delay))
            }

            isCancelable = if (args.containsKey(PARAM_CANCELABLE)) args.getBoolean(PARAM_CANCELABLE) else true
            // With no buttons and no title, the message takes its text size in sp from the
            // maxTextSizeMsgBoxCenter integer resource.
            if (hideButtons && !args.containsKey(PARAM_TITLE)) {
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, requireActivity().resources.getInteger(R.integer.maxTextSizeMsgBoxCenter).toFloat())
            }
        }
    }

    /**
     * A back press or outside tap ends here and reports NO.
     */
    override fun onCancel(dialog: DialogInterface) {
        closeAction()
    }

    /**
     * Reached from closeAction, handleClick and onDismiss, so the signal can fire along several
     * paths during one close.
     */
    protected fun onClose() {
        signal?.signal()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_message_bottom_sheet, container, false)
        // This only registers a show listener; DialogFragment creates the dialog before
        // onCreateView, so dialog is available here.
        initWindow()
        return view
    }


    override fun onDismiss(dialog: DialogInterface) {onClose() }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Hook for subclasses, called once the arguments are applied and isOpen is true.
     */
    protected open fun onMessageBoxCreated() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // All three clickable views route to handleClick, which tells them apart by identity.
            negativeButton.setOnClickListener { handleClick(it) }

            positiveButton.setOnClickListener { handleClick(it) }

            titleText.setOnClickListener { handleClick(it) }
        }
        this.initWithBundleParams()
        isOpen = true
        onMessageBoxCreated()
    }

    /**
     * Buttons are shown or hidden as a group through contentLayout, leaving each button's own
     * visibility untouched.
     */
    protected fun setButtonsVisible(visible: Boolean) {
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Fills titleText, underlined, whose clicks report CANCEL; an empty or null label hides it.
     */
    protected fun setCancelButtonLabel(cancelLabel: String?) {
        binding.apply {
            if (TextUtils.isEmpty(cancelLabel)) {
                titleText.visibility = View.GONE
            } else {
                titleText.visibility = View.VISIBLE
                titleText.text = cancelLabel
                titleText.paintFlags = titleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            handleButtonStateChanged()
        }
    }

    protected fun setMessage(message: String?) {
        binding.apply {
            if (TextUtils.isEmpty(message)) {
                messageText.visibility = View.GONE
            } else {
                messageText.visibility = View.VISIBLE
                messageText.text = message
            }
        }
    }

    fun setMessageBoxListener(listener: MessageBoxListener) {
        this.listener = listener
    }

    /**
     * Fills positiveButton, whose clicks report NO; an empty or null label hides it.
     */
    protected fun setNegativeButtonLabel(negativeLabel: String?) {
        binding.apply {
            if (TextUtils.isEmpty(negativeLabel)) {
                positiveButton.visibility = View.GONE
            } else {
                positiveButton.visibility = View.VISIBLE
                positiveButton.text = negativeLabel
            }
            handleButtonStateChanged()
        }
    }

    protected fun setPositiveButtonDefault(makeDefault: Boolean) {
        binding.apply {
            negativeButton.isSelected = makeDefault
            positiveButton.isSelected = !makeDefault
        }
    }

    /**
     * Fills negativeButton, whose clicks report YES; an empty or null label hides it.
     */
    protected fun setPositiveButtonLabel(positiveLabel: String?) {
        binding.apply {
            if (TextUtils.isEmpty(positiveLabel)) {
                negativeButton.visibility = View.GONE
            } else {
                negativeButton.visibility = View.VISIBLE
                negativeButton.text = positiveLabel
            }
            handleButtonStateChanged()
        }
    }

    override fun setSignal(signal: PopupDisplayer.PopupSignal?) {
        this.signal = signal
    }

    /**
     * Fills footerText; unlike the button setters, this does not re-check the button area.
     */
    protected fun setTitleText(title: String?) {
        binding.apply {
            if (TextUtils.isEmpty(title)) {
                footerText.visibility = View.GONE
            } else {
                footerText.visibility = View.VISIBLE
                footerText.text = title
            }
        }
    }

    override fun show() {
        mFragmentManager?.let { show(it, TAG) }
    }
}
