/*
 * Shows a dialog whose title, message, three buttons, colors, auto-close delay, width and
 * cancelability are read from the argument bundle once its view exists, and reports which button
 * closed it to one listener. newInstance stores the arguments, listener and FragmentManager, and
 * show() displays the dialog through that manager. onViewCreated applies the bundle keys, sets
 * opened and then calls the onMessageBoxCreated hook so subclasses can add content. Button clicks,
 * cancel and the auto-close timer all go through handleClick, which reports a result only while
 * opened is true, then notifies the queue signal and dismisses.
 */
package ru.welnonix.ui.fragment.popup

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import ru.welnonix.R
import ru.welnonix.mvp.view.PopupView
import ru.welnonix.ui.fragment.base.BaseFragment
import ru.welnonix.util.Logger2
import ru.welnonix.util.RxUtil
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager

@Suppress("UNUSED")
public open class MessageBoxFragment : BaseFragment(),
    PopupView {
    /**
     * Receives one DialogResult per open dialog; when null, clicks only close the dialog.
     */
    private var listener : MessageBoxListener? = null
    /**
     * Used by show(); if it was never set, show() does nothing.
     */
    protected var mFragmentManager: FragmentManager? = null
    /**
     * Notified through notifyWaiter from onClose; null when no signal was set.
     */
    private var signal: InfoPopupQueueManager.PopupSignal? = null
    /**
     * Read from PARAM_FULL_WIDTH in onViewCreated and applied later in onResume.
     */
    private var fullWidth : Boolean = false
    /**
     * True from the end of onViewCreated until the first handleClick, so a timer firing after a
     * button click cannot report a second result.
     */
    private var opened: Boolean = false

    protected val isOpen: Boolean
        get() = opened

    /**
     * NO is also what the listener gets when the dialog closes without a button, through cancel or
     * auto-close.
     */
    public enum class DialogResult {
        YES, NO, CANCEL
    }

    public interface MessageBoxListener {
        fun onResult(result: DialogResult)
    }

    companion object {
        @JvmStatic
        val TAG: String = MessageBoxFragment::class.java.simpleName

        /**
         * Color values under these keys are color resource ids, resolved through
         * ContextCompat.getColor.
         */
        const val PARAM_TITLE = "msg.title"
        const val PARAM_TITLE_COLOR = "msg.title_color"
        const val PARAM_MESSAGE = "msg.text"
        const val PARAM_MESSAGE_COLOR = "msg.text.color"
        /**
         * Boolean; true asks for the whole button row to be hidden.
         */
        const val PARAM_HIDE_BUTTONS = "msg.btn.hide"
        const val PARAM_POSITIVE_BUTTON_DEFAULT = "msg.btn.positive.default"

        /**
         * A missing or empty label hides that button.
         */
        const val PARAM_POSITIVE_BUTTON_TEXT = "msg.btn.positive"
        const val PARAM_NEGATIVE_BUTTON_TEXT = "msg.btn.negative"
        const val PARAM_CANCEL_BUTTON_TEXT = "msg.btn.cancel"

        /**
         * Long delay passed to RxUtil.runAfterDelay; when the key is present, closeAction runs
         * after that delay.
         */
        const val PARAM_AUTO_CLOSE = "msg.auto_close"
        const val PARAM_FULL_WIDTH = "msg.full_width"
        const val PARAM_CANCELABLE = "msg.cancelable"

        private const val DEFAULT_DELAY: Long = 2000

        /**
         * A null bundle leaves arguments unset, so onViewCreated skips all key handling and the
         * layout's own labels and visibility stay.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?, listener: MessageBoxListener?, fragmentManager: FragmentManager): MessageBoxFragment {
            val fragment: MessageBoxFragment = MessageBoxFragment()
            bundle?.apply { fragment.arguments = this }
            listener?.apply { fragment.setMessageBoxListener(this) }
            fragment.mFragmentManager = fragmentManager
            return fragment
        }
    }
    
    protected fun setFragmentManager(fragmentManager: FragmentManager) {
        mFragmentManager = fragmentManager
    }
    
    override fun setSignal(signal: InfoPopupQueueManager.PopupSignal?) {
        this.signal = signal
    }

    /**
     * Shows the dialog under TAG, and silently skips it when no FragmentManager was set.
     */
    override fun show() {
        val shortTag = TAG
        Logger2.logger.log(shortTag, "proceed show popup: ")
        
        mFragmentManager?.let { show(it, shortTag) }
    }

    fun setMessageBoxListener(listener: MessageBoxListener) {
        this.listener = listener
    }

    /**
     * Called by setCustomContentLayout with the container the layout was inflated into.
     */
    protected open fun onCustomLayoutCreated(view: View) {}

    /**
     * Runs last in onViewCreated, after the bundle is applied and opened is set, so subclass
     * changes here override bundle-driven settings.
     */
    protected open fun onMessageBoxCreated() {}
    
    /**
     * Reached from closeAction, handleClick and onDismiss.
     */
    protected fun onClose() {
        signal?.notifyWaiter()
    }
    
    /**
     * Back press or an allowed outside touch goes through closeAction with no view, so the
     * listener gets NO.
     */
    override fun onCancel(dialog: DialogInterface) {
        closeAction()
    }
    
    /**
     * Passing null to handleClick makes the reported result NO; if opened is already false, only
     * the signal is notified.
     */
    private fun closeAction() {
        onClose()
        handleClick(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is set up here, because requestFeature has to be called before the window
        // content is added, and that happens after onCreateView returns.
        val view = inflater.inflate(R.layout.fragment_dialog_message_box, container, false)
        initWindow()
        return view
    }

    /**
     * A dismiss that comes from elsewhere only notifies the signal; the listener is not called.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onClose()
    }

    override fun onResume() {
        super.onResume()
        // fullWidth is known only after onViewCreated, so the width is applied here once the
        // dialog is showing.
        if (fullWidth) {
            setFullWidth()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three buttons use handleClick, which maps the clicked view back to a result.
        requireView().findViewById<Button>(R.id.dialog_button_yes).setOnClickListener { handleClick(it) }
        requireView().findViewById<Button>(R.id.dialog_button_no).setOnClickListener { handleClick(it) }
        requireView().findViewById<TextView>(R.id.dialog_button_cancel).setOnClickListener { handleClick(it) }

        arguments?.apply {
            if (containsKey(PARAM_TITLE)) {
                // The title color is applied only when a title key is present.
                setTitleText(getString(PARAM_TITLE))
                if (containsKey(PARAM_TITLE_COLOR)) {
                    setTitleTextColor(getInt(PARAM_TITLE_COLOR))
                }
            }
            if (containsKey(PARAM_MESSAGE)) {
                setMessage(getString(PARAM_MESSAGE))
                if (containsKey(PARAM_MESSAGE_COLOR)) {
                    setMessageColor(getInt(PARAM_MESSAGE_COLOR))
                }
            }

            // Example: PARAM_HIDE_BUTTONS=true gives showButtons=false; a missing key gives true.
            val showButtons: Boolean = if (containsKey(PARAM_HIDE_BUTTONS)) {
                !getBoolean(PARAM_HIDE_BUTTONS)
            } else true
            // Each label setter below calls handleButtonStateChanged, which sets the row
            // visibility again from which buttons are visible, so a row hidden here is shown again
            // whenever any label is non-empty.
            setButtonsVisible(showButtons)

            // False selects the negative button instead.
            setPositiveButtonDefault(containsKey(PARAM_POSITIVE_BUTTON_DEFAULT) && getBoolean(PARAM_POSITIVE_BUTTON_DEFAULT))

            // A missing key passes null, which hides that button.
            if (containsKey(PARAM_POSITIVE_BUTTON_TEXT)) {
                setPositiveButtonLabel(getString(PARAM_POSITIVE_BUTTON_TEXT))
            } else {
                setPositiveButtonLabel(null)
            }

            if (containsKey(PARAM_NEGATIVE_BUTTON_TEXT)) {
                setNegativeButtonLabel(getString(PARAM_NEGATIVE_BUTTON_TEXT))
            } else {
                setNegativeButtonLabel(null)
            }

            if (containsKey(PARAM_CANCEL_BUTTON_TEXT)) {
                setCancelButtonLabel(getString(PARAM_CANCEL_BUTTON_TEXT))
            } else {
                setCancelButtonLabel(null)
            }

            // Example: if only PARAM_POSITIVE_BUTTON_TEXT is given, the single-button branch runs,
            // which resets the message color, makes the positive button the default and shows the
            // row.
            handleButtonStateChanged()
            // This is applied again because the single-positive-button branch of
            // handleButtonStateChanged overwrote the message color with
            // dialog_default_message_color.
            if (containsKey(PARAM_MESSAGE) && containsKey(PARAM_MESSAGE_COLOR)) {
                setMessageColor(getInt(PARAM_MESSAGE_COLOR))
            }

            // The timer is kept in disposables; if the user has already clicked, opened is false
            // and closeAction reports nothing more.
            if (containsKey(PARAM_AUTO_CLOSE)) {
                val delay = getLong(PARAM_AUTO_CLOSE)
                disposables.add( RxUtil.runAfterDelay(Runnable { closeAction() }, delay) )
            }

            fullWidth = containsKey(PARAM_FULL_WIDTH) && getBoolean(PARAM_FULL_WIDTH)
            // Cancelable defaults to true when the key is missing.
            isCancelable = if (containsKey(PARAM_CANCELABLE)) getBoolean(PARAM_CANCELABLE) else true
            // Uses the bundle flag, not the final row visibility, to decide the larger message
            // text size in sp.
            if (!showButtons && !containsKey(PARAM_TITLE)) {
                requireView().findViewById<TextView>(R.id.dialog_message)
                    .setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        activity!!.resources.getInteger(R.integer.default_message_size).toFloat()
                    )
            }
        }

        // Before this point handleClick returns immediately.
        opened = true
        onMessageBoxCreated()
    }

    /**
     * A null view, from cancel or auto-close, reports NO.
     */
    private fun handleClick(view: View?) {
        if (!opened) return
        if (listener != null) {
            // NO also covers any view that matches none of the three buttons.
            var result = DialogResult.NO
            view?. let {
                when (it) {
                    requireView().findViewById<Button>(R.id.dialog_button_no) -> {
                        result = DialogResult.NO
                    }
                    requireView().findViewById<Button>(R.id.dialog_button_yes) -> {
                        result = DialogResult.YES
                    }
                    requireView().findViewById<TextView>(R.id.dialog_button_cancel) -> {
                        result = DialogResult.CANCEL
                    }
                }
            }
            // The listener runs before the dismiss, while the view is still attached.
            listener!!.onResult(result)
        }
        // This is cleared before the dismiss so that callbacks it triggers, such as onCancel
        // reaching closeAction, return early at the opened check.
        opened = false
        onClose()
        // Allows a close, for example from the timer, even after the state has been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Example: if no or cancel is visible, the row is shown; if only yes is visible, that button
     * becomes the default, outside touches no longer cancel and the row is shown; if none is
     * visible, the row is hidden.
     */
    private fun handleButtonStateChanged() {
        val hasButton: Boolean = requireView().findViewById<Button>(R.id.dialog_button_no).visibility == View.VISIBLE
                || requireView().findViewById<TextView>(R.id.dialog_button_cancel).visibility == View.VISIBLE
        val canOk: Boolean = requireView().findViewById<Button>(R.id.dialog_button_yes).visibility == View.VISIBLE
        if (hasButton) {
            setButtonsVisible(true)
        } else if (canOk) {
            // Only the positive button is left: make it the default and keep the dialog open on outside touches
            requireView().findViewById<TextView>(R.id.dialog_message).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.dialog_default_message_color,
                    activity!!.theme
                )
            )
            setPositiveButtonDefault(true)
            dialog?.setCanceledOnTouchOutside(false)
            setButtonsVisible(true)
        } else {
            setButtonsVisible(false)
        }
    }

    /**
     * Gives the window a transparent background, no title bar and centered gravity.
     */
    private fun initWindow() {
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.dialog_transparent_bg)
            requestFeature(Window.FEATURE_NO_TITLE)
            val windowParams = attributes
            windowParams.gravity = Gravity.CENTER
            dialog?.window?.attributes = windowParams
        }
    }

    /**
     * Needs the view to exist (requireView), so call it from onMessageBoxCreated or later.
     */
    protected fun setCustomContentLayout(@LayoutRes layout: Int) {
        val inflater = LayoutInflater.from(activity)
        val customNode = requireView().findViewById<FrameLayout>(R.id.dialog_custom_layout)
        customNode.let {
            // inflate with a root attaches the layout and returns that root, so
            // onCustomLayoutCreated receives the FrameLayout, not the layout's own top view.
            val view = inflater.inflate(layout, it)
            it.visibility = View.VISIBLE
            onCustomLayoutCreated(view)
        }

    }

    protected fun setButtonsVisible(value: Boolean) {
        // GONE also removes the row's space from the layout.
        requireView().findViewById<LinearLayout>(R.id.dialog_button_layout).visibility = if (value) View.VISIBLE else View.GONE
    }

    protected fun setTitleTextColor(@ColorRes color: Int) {
        // color must be a resource id, not a color int.
        requireView().findViewById<TextView>(R.id.dialog_title).setTextColor(ContextCompat.getColor(activity!!, color))
    }

    protected fun setTitleText(title: String?) {
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.dialog_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_title).text = title
        }
    }

    private fun setMessageColor(@ColorRes color: Int) {
        requireView().findViewById<TextView>(R.id.dialog_message).setTextColor(ContextCompat.getColor(activity!!, color))
    }

    protected fun setMessage(message: String?) {
        // A null or empty message hides the message view.
        if (TextUtils.isEmpty(message)) {
            requireView().findViewById<TextView>(R.id.dialog_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.dialog_message).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_message).text = message
        }
    }

    /**
     * Each label setter runs handleButtonStateChanged again, so calling one from a subclass can
     * change row visibility, the default button and the message color.
     */
    protected fun setPositiveButtonLabel(positiveLabel: String?) {
        if (TextUtils.isEmpty(positiveLabel)) {
            requireView().findViewById<Button>(R.id.dialog_button_yes).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.dialog_button_yes).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.dialog_button_yes).text = positiveLabel
        }
        handleButtonStateChanged()
    }

    protected fun setNegativeButtonLabel(negativeLabel: String?) {
        if (TextUtils.isEmpty(negativeLabel)) {
            requireView().findViewById<Button>(R.id.dialog_button_no).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.dialog_button_no).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.dialog_button_no).text = negativeLabel
        }
        handleButtonStateChanged()
    }

    protected fun setCancelButtonLabel(cancelLabel: String?) {
        if (TextUtils.isEmpty(cancelLabel)) {
            requireView().findViewById<TextView>(R.id.dialog_button_cancel).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.dialog_button_cancel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_button_cancel).text = cancelLabel
        }
        handleButtonStateChanged()
    }

    /**
     * yes and no always get opposite selected states.
     */
    protected fun setPositiveButtonDefault(makeDefault: Boolean) {
        requireView().findViewById<Button>(R.id.dialog_button_yes).isSelected = makeDefault
        requireView().findViewById<Button>(R.id.dialog_button_no).isSelected = !makeDefault
    }
}
