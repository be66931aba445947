/*
 * Shows a coupon's terms-of-use text in a bottom sheet whose Moxy-injected presenter pushes the
 * text in through showText. onViewCreated registers a show listener and the close button handler.
 * When the dialog is shown, adjustBottomSheet makes the sheet container transparent, sets its peek
 * height to the container's height and attaches a state callback that swaps the top icon. A
 * DialogFragment shows its dialog after onViewCreated, so the listener is in place before the
 * sheet's container is first shown.
 */
package ru.welnonix.feature.coupon.terms

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.android.synthetic.main.coupon_terms_of_use.*

import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.feature.base.BottomSheetStateCallback

import ru.welnonix.feature.coupon.terms.CouponTermsOfUseView

class CouponTermsOfUseDialog : MvpBottomSheetDialogFragment(), CouponTermsOfUseView {
    companion object {
        val TAG: String = CouponTermsOfUseDialog::class.java.simpleName

        /**
         * Runs from the show listener, once the container has been laid out, so the peek height
         * equals the whole sheet and it opens fully. If the interface is not a BottomSheetDialog
         * or the container is not found, nothing changes. As an extension inside the companion, it
         * can call the private createBottomSheetCallback.
         */
        private fun CouponTermsOfUseDialog.adjustBottomSheet(dialogInterface: DialogInterface) {
            (dialogInterface as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.run {
                setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(this).apply {
                    peekHeight = height
                    addBottomSheetCallback(createBottomSheetCallback())
                }
            }
        }

        private fun CouponTermsOfUseDialog.onCloseClick(view: View) {
            dismiss()
        }
    }

    @InjectPresenter
    lateinit var presenter: CouponTermsOfUsePresenter

    private fun attachShowListener() {
        // If no dialog exists yet, no listener is registered and the sheet keeps its default look.
        dialog?.setOnShowListener { adjustBottomSheet(it) }
    }

    private fun createBottomSheetCallback() =
            object : BottomSheetStateCallback() {
                override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                    // The top icon changes while the sheet is being dragged or settling
                    val imageResId = when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING ->
                            R.drawable.ic_arrow_collapce
                        else ->
                            R.drawable.ic_close_dialog

                    }
                    // If the view is gone, this lookup yields null and the icon update is skipped.
                    terms_of_use_top_iv?.setImageResource(imageResId)
                }
            }

    /**
     * Reached through the presenter's view state; terms_of_use_tv must already be inflated, since
     * it is accessed without a null check.
     */
    override fun showText(text: String) {
        terms_of_use_tv.text = text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.coupon_terms_of_use, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        attachShowListener()
        terms_of_use_close_btn.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
