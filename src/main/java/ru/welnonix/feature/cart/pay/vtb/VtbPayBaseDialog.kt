package ru.welnonix.feature.cart.pay.vtb

import android.os.Bundle
import android.view.View
import moxy.MvpAppCompatDialogFragment
import ru.welnonix.common.ui.inset.applyInsetPaddingAndMarginBottom
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.base.NewSlideDownView

/**
 * Slide-down dialog of the VTB bonus payment: the subclass names its slide-down view, and the
 * dialog is dismissed once that view reports its slide-out finished.
 */
abstract class VtbPayBaseDialog : MvpAppCompatDialogFragment(),
    LoadingView,
    NewSlideDownView.OnClosedListener {

    abstract val slideDownView: NewSlideDownView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slideDownView.listener = this
        applyInsets()
    }

    open fun applyInsets() {
        slideDownView.applyInsetPaddingAndMarginBottom()
    }

    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    fun closeWithAnimation() {
        slideDownView.closeWithAnimation()
    }

    override fun onClosed() {
        // Dismissing is skipped once detached; state-loss dismissal allows closing after state was
        // saved.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
