/*
 * Shows a bottom popup where the user either types a table comment or jumps to the QR scanner, and
 * reports the choice to a TableSelectionListener. Save passes the raw text to
 * presenter.tryToSaveTableComment. The result comes back through the view callbacks: success hands
 * presenter.getSavedTable() to the listener and closes the popup, and an error shakes the field.
 * While the popup is shown the window resizes for the keyboard, and on teardown it returns to pan
 * mode.
 */
package ru.welnonix.ui.fragment.popup

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.mvp.presenter.OrderTypeAddTablePresenter
import ru.welnonix.mvp.view.OrderTypeAddTableView
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.view.NewSlideDownView

class DeliveryOrderPickTablePopupFragment : BaseDialogFragment(), OrderTypeAddTableView {

    /**
     * Assigned by the PresentersBinder class, which creates an OrderTypeAddTablePresenter; nothing
     * in this class sets it.
     */
    @InjectPresenter
    lateinit var presenter: OrderTypeAddTablePresenter

    /**
     * Set only by newInstance; a popup the system recreates has none and reports nothing.
     */
    private lateinit var listener: TableSelectionListener

    /**
     * requireView throws if the view has not been created yet or has already been destroyed.
     */
    override fun getSlideDownView(): NewSlideDownView =
        requireView().findViewById(R.id.qrCodeScannerSlideDownView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_delivery_order_pick_table, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FrameLayout>(R.id.qrCodeScannerDialogScan).setOnClickListener { showScanner() }
        // The text is read at click time and sent untrimmed, so any validation happens in the
        // presenter.
        view.findViewById<Button>(R.id.qrCodeScannerSave).setOnClickListener {
            val tv = view.findViewById<EditText>(R.id.qrCodeScannerDialogTableEdit)
            presenter.tryToSaveTableComment(tv.text.toString())
        }
        // Until the first edit, Save keeps whatever enabled state the layout gives it.
        view.findViewById<EditText>(R.id.qrCodeScannerDialogTableEdit).onTextChanged {
            view.findViewById<Button>(R.id.qrCodeScannerSave).isEnabled = it.isNotEmpty()
        }
        // Keep the bottom of the form visible whenever the layout changes (e.g. keyboard shown)
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            view.findViewById<ScrollView>(R.id.scrollView).post { view.findViewById<ScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN) }
        }

    }

    override fun onTableCommentSaved() {
        // Without a listener the popup still closes, and the saved table is not passed anywhere.
        if (::listener.isInitialized) listener.onDeliveryTableSelected(presenter.getSavedTable())
        closeWithAnimation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resize mode shrinks the window when the keyboard appears, which fires the layout
        // listener set in onViewCreated.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroyView() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        view?.rootView
        KeyboardUtil.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    private fun showScanner() {
        if (::listener.isInitialized) listener.showQrScanner()
        closeWithAnimation()
    }

    /**
     * Shakes the field with rotations of 0, 3, 0, -3 and 0 degrees over 150 ms. With repeatCount 4
     * the shake plays five times, 750 ms in all.
     */
    override fun tableNumberFieldError() {
        ObjectAnimator.ofFloat(
            view?.findViewById<EditText>(R.id.qrCodeScannerDialogTableEdit),
            "rotation",
            0.0f, 3.0f, 0.0f, -3.0f, 0.0f
        ).apply {
            repeatCount = 4
            duration = 150
            start()
        }
    }

    interface TableSelectionListener {
        /**
         * Receives whatever getSavedTable returns, which this type allows to be null.
         */
        fun onDeliveryTableSelected(table: String?)
        fun showQrScanner()
    }

    companion object {
        @JvmStatic
        val TAG = DeliveryOrderPickTablePopupFragment::class.java.simpleName

        val PERMISSION_CAMERA = 1025

        fun newInstance(listener: TableSelectionListener): DeliveryOrderPickTablePopupFragment {
            val f = DeliveryOrderPickTablePopupFragment()
            f.listener = listener
            return f
        }
    }
}
