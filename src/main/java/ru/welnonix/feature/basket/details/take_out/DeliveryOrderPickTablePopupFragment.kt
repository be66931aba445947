/*
 * Shows a slide-down dialog where the user types a table number for a delivery order or switches
 * to a QR scanner instead. Save is enabled only while the field has text, and it hands that text
 * to the presenter. The outcome comes back through the view callbacks: tableNumberFieldError
 * shakes the field, and onTableCommentSaved forwards the presenter's table number to the listener
 * and closes. The scanner button hides the keyboard, notifies the listener and closes. While the
 * view exists, the dialog window uses resize mode so the keyboard shrinks the layout; pan mode is
 * restored when the view is destroyed.
 */
package ru.welnonix.feature.basket.details.take_out

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import keyboard.KeyboardUtils
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.databinding.DialogDeliveryOrderPickTableBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.util.extension.onTextChanged

@AndroidEntryPoint(SlideDownDialog::class)
class DeliveryOrderPickTablePopupFragment: Hilt_DeliveryOrderPickTablePopupFragment(null), OrderTypeAddTableView {

    private val binding by viewBinding(DialogDeliveryOrderPickTableBinding::bind)

    interface Listener {
        fun showQrScanner()
        fun onDeliveryTableSelected(tableNumber: String? = null)
    }

    companion object {
        @JvmStatic
        val TAG = DeliveryOrderPickTablePopupFragment::class.java.simpleName

        /**
         * The only path that attaches a listener; the fragment must be built here for either
         * callback to fire.
         */
        fun create(listener: Listener) =
            DeliveryOrderPickTablePopupFragment().apply { this.listener = listener }
    }

    /**
     * Set only by create(); an instance built any other way (e.g. recreated by the system) has no
     * listener and skips the callbacks.
     */
    private lateinit var listener: Listener

    @InjectPresenter
    lateinit var presenter: OrderTypeAddTablePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<OrderTypeAddTablePresenter>

    /**
     * SlideDownDialog animates this view when opening and closing.
     */
    override fun getSlideDownView(): NewSlideDownView = binding.qrCodeScannerSlideDownView

    @ProvidePresenter
    fun providePresenter(): OrderTypeAddTablePresenter = presenterProvider.get() as OrderTypeAddTablePresenter

    override fun tableNumberFieldError() {
        // Rotates the field through 0, 3, 0, -3 and 0 degrees. Each pass takes 150 ms, and a
        // repeatCount of 4 adds four more passes, so the shake lasts 5 × 150 = 750 ms.
        ObjectAnimator.ofFloat(binding.qrCodeScannerDialogTableEdit, "rotation",0f, 3f,0f, -3f, 0f).apply {
            repeatCount = 4
            duration = 150
            start()
        }
    }

    private fun showScanner() {
        if (::listener.isInitialized) listener.showQrScanner()
        closeWithAnimation()
    }

    override fun onTableCommentSaved() {
        // Sends the table number held by the presenter after saving, not the raw field text.
        if (::listener.isInitialized) listener.onDeliveryTableSelected(presenter.getTableNumber())
        closeWithAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        binding.run {
            // Called inside run, so it runs before any listener below is attached.
            super.onViewCreated(view, savedInstanceState)

            btShowScanner.setOnClickListener {
                // Hides the keyboard before the dialog starts closing, so it does not stay open
                // over the scanner.
                KeyboardUtils.hideKeyboard(requireActivity())
                showScanner()
            }

            btSave.setOnClickListener {
                presenter.saveTableNumber(qrCodeScannerDialogTableEdit.text.toString())
            }

            qrCodeScannerDialogTableEdit.onTextChanged {
                btSave.isEnabled = it.isNotEmpty()
            }

            // Keeps the content scrolled to the bottom whenever the layout changes
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                scrollView.post {
                    // Posting delays the scroll until the current layout pass is done, so
                    // fullScroll sees the new content height, for example after resize mode
                    // shrinks the window for the keyboard.
                    scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here rather than at creation because the dialog's window is available by this point.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_delivery_order_pick_table, container, false)

    override fun onDestroyView() {
        // Puts pan mode back so the host window is not left in resize mode once this dialog is
        // gone.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        view?.rootView
        KeyboardUtils.hide(requireActivity())
        super.onDestroyView()
    }
}
