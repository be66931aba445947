/*
 * Base for view-model-driven slide-down fragments. In onViewCreated it ties the view model to the
 * view lifecycle, makes itself both the close listener and the empty-space listener of the
 * slide-down view, and then applies insets. A close from the view dismisses the fragment.
 * Cancelling the dialog calls the same onEmptySpaceClick hook, so a subclass handles empty-space
 * taps and cancel in one place.
 */
package ru.welnonix.feature.base

import ru.welnonix.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleObserver
import ru.welnonix.common.foundation.view.BaseViewFragment
import ru.welnonix.common.foundation.vm.BaseLifecycleVm
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.ui.inset.applyInsetPaddingAndMarginBottom
import state.ViewState

abstract class BaseSlideDownMvpFragment<S : ViewState, VM : BaseLifecycleVm<*>>(
    contentLayoutId: Int = 0
) : BaseViewFragment<S>(contentLayoutId), NewSlideDownView.OnClosedListener,
    NewSlideDownView.EmptySpaceClickListener {

    /**
     * Null turns off listener wiring, insets and closeWithAnimation.
     */
    abstract val slideDownView: NewSlideDownView?

    abstract override val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Slide-down dialog theme resource
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_SlideDown)
        super.onCreate(savedInstanceState)
    }

    /**
     * Subclasses must call super, or the lifecycle observer, the listeners and the insets are
     * never set up.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel must also be a LifecycleObserver, or this cast throws.
        observeViewLifecycle(viewModel as LifecycleObserver)
        // Inside with(view), plain this refers to the view, so the qualified this is needed to
        // pass the fragment.
        slideDownView?.let { view ->
            with(view) {
                listener = this@BaseSlideDownMvpFragment
                emptySpaceClickListener = this@BaseSlideDownMvpFragment
            }
        }
        applyInsets()
    }

    open fun applyInsets() {
        slideDownView?.applyInsetPaddingAndMarginBottom()
    }

    fun closeWithAnimation() {
        slideDownView?.closeWithAnimation()
    }

    /**
     * An override that skips super leaves the fragment on screen after the view has closed.
     */
    @CallSuper
    override fun onClosed() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun onEmptySpaceClick() = Unit

    /**
     * super runs first, so the framework's cancel handling completes before the hook.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onEmptySpaceClick()
    }
}
