/*
 * Shows a slide-down dialog where the user types a table number for a delivery order or switches
 * to the QR scanner. The view only forwards input: submitting passes the text to
 * OrderTypeAddTablePresenter. The presenter answers through QRCodeTableView either by shaking the
 * field or with onTableCommentSaved, after which the dialog reports the saved number to its
 * TableSelectionListener and closes. The listener is set only by newInstance, so each call into it
 * is guarded by an initialization check, and a dialog built any other way just closes.
 */
package ru.welnonix.feature.cart.details.take_out

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Provider as PresenterProvider

import ru.welnonix.util.extension.onTextChanged

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.databinding.DialogDeliveryOrderPickTableBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView

import keyboard.KeyboardUtils

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DeliveryOrderPickTableSlideDownDialog :
    Hilt_DeliveryOrderPickTableSlideDownDialog(null),
    QRCodeTableView {

    private val binding by viewBinding(DialogDeliveryOrderPickTableBinding::bind)

    private lateinit var listener: TableSelectionListener

    @InjectPresenter
    lateinit var presenter: OrderTypeAddTablePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<OrderTypeAddTablePresenter>

    /**
     * Moxy reaches this through the binder, so each new presenter comes from the injected
     * provider.
     */
    @ProvidePresenter
    fun providePresenter(): OrderTypeAddTablePresenter = presenterProvider.get()

    override fun getSlideDownView(): NewSlideDownView = binding.qrCodeScannerSlideDownView

    /**
     * Resize mode shrinks the dialog window when the keyboard opens, which together with the
     * scroll-to-bottom layout listener keeps the lower part of the form in view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_delivery_order_pick_table, container, false)
    }

    override fun onDestroyView() {
        // Restores pan mode and hides the keyboard before the view is torn down, so neither the
        // resize setting nor the keyboard outlives the dialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        view?.rootView
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    // Shakes the table number field to signal an empty input
    override fun tableNumberFieldError() {
        val tableEdit = binding.qrCodeScannerDialogTableEdit
        val leftAngle = -3f
        val rightAngle = 3f
        // The field rotates 0, 3, 0, -3, 0 degrees over 150 ms, and repeatCount 4 plays that five
        // times in all, about 750 ms.
        ObjectAnimator.ofFloat(tableEdit, "rotation", 0f, rightAngle, 0f, leftAngle, 0f).apply {
            repeatCount = 4
            duration = 150
            start()
        }
    }

    override fun onTableCommentSaved() {
        // The number comes from the presenter, which updates it only after a non-empty save.
        if (::listener.isInitialized) listener.onDeliveryTableSelected(presenter.getTableNumber())
        closeWithAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the frame hides the keyboard, then hands over to the QR scanner and closes this
        // dialog.
        frame.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
            showScanner()
        }
        submitButton.setOnClickListener { presenter.saveTableNumber(qrCodeScannerDialogTableEdit.text.toString()) }
        // Submit is enabled only while the field holds text, and the presenter still rejects empty
        // input by shaking the field.
        qrCodeScannerDialogTableEdit.onTextChanged { text -> submitButton.isEnabled = text.isNotEmpty() }

        // Every layout change, such as the window resizing for the keyboard, scrolls to the
        // bottom; post runs the scroll after the current layout pass.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun showScanner() {
        if (::listener.isInitialized) listener.showQrScanner()
        closeWithAnimation()
    }

    companion object {
        @JvmStatic
        val TAG: String = "DeliveryOrderPickTableSlideDownDialog"

        fun newInstance(listener: TableSelectionListener): DeliveryOrderPickTableSlideDownDialog =
            DeliveryOrderPickTableSlideDownDialog().apply { this.listener = listener }
    }

    interface TableSelectionListener {
        fun showQrScanner()

        fun onDeliveryTableSelected(comment: String? = null)
    }
}
