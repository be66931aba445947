/*
 * Hosts a slide-down view that a subclass supplies, and turns that view's close callback into
 * dismissing the dialog. Once the layout exists, it registers itself as the view's close listener
 * and applies bottom insets. The external close listener fires at most once: onClosed or
 * onDestroy, whichever runs first, calls it and then clears it. Loading callbacks do nothing. An
 * optional intercept helper can block an inner scroll view so that a touch starting near the top
 * goes to the sheet.
 */
package ru.welnonix.feature.base

import ru.welnonix.R
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import moxy.MvpAppCompatDialogFragment
import ru.welnonix.common.ui.custom_view.scroll.BlockableScrollView
import ru.welnonix.common.ui.inset.applyInsetPaddingAndMarginBottom
import app.animation.TouchInterceptListener

abstract class BaseSlideDownDialogFragment(
    private var onClosedListener: OnClosedListener?
) : MvpAppCompatDialogFragment(),
    LoadingView,
    NewSlideDownView.OnClosedListener {

    /**
     * Called on every use rather than cached; if it returns null, wiring, insets, closing and
     * intercepting all do nothing.
     */
    abstract fun getSlideDownView(): NewSlideDownView?

    interface OnClosedListener {

        fun onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Slide-down dialog theme resource
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_SlideDown)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here because the view only exists once the layout is inflated; without it onClosed
        // is never called by the view.
        getSlideDownView()?.listener = this
        applyInsets()
    }

    open fun applyInsets() {
        getSlideDownView()?.applyInsetPaddingAndMarginBottom()
    }

    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    fun closeWithAnimation() {
        getSlideDownView()?.closeWithAnimation()
    }

    /**
     * innerContentMargin is a touch-y threshold in pixels, measured from the top of the touched
     * view, below which a touch is meant for the sheet rather than the scroll view.
     */
    fun setInterceptSwipeToInnerScroll(scrollView: BlockableScrollView, innerContentMargin: Int) {
        getSlideDownView()?.setInterceptListener(
            ScrollInterceptListener(
                scrollView = scrollView,
                innerContentMargin = innerContentMargin
            )
        )
    }

    /**
     * The cast throws if the container's params are not margin params. All four margins are
     * replaced, so any existing left, right or bottom margin is reset to 0.
     */
    fun addTopMargin(topMargin: Int, container: ViewGroup) {
        container.layoutParams = (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, topMargin, 0, 0)
        }
    }

    /**
     * Clearing the listener stops onDestroy from reporting a second time. The isAdded check skips
     * dismissing a detached fragment, and state loss is allowed so closing still works after state
     * has been saved.
     */
    override fun onClosed() {
        onClosedListener?.onDismissed()
        onClosedListener = null
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        // Reports a close that never went through onClosed; this does nothing if onClosed already
        // ran.
        onClosedListener?.onDismissed()
        onClosedListener = null

        super.onDestroy()
    }

    private class ScrollInterceptListener(
        private val scrollView: BlockableScrollView,
        private val innerContentMargin: Int
    ) : TouchInterceptListener {

        /**
         * Every event recomputes the flag, so only a DOWN event can make it true, and any later
         * event sets it back to false. Example with a margin of 100: at scrollY 0, a DOWN at y=40
         * blocks the scroll view, while a DOWN at y=150, or any DOWN after scrolling, leaves it
         * free.
         */
        override fun intercept(event: MotionEvent?) {
            scrollView.setBlockedToScroll(
                scrollView.scrollY == 0 &&
                    event != null && event.action == MotionEvent.ACTION_DOWN &&
                    event.y < innerContentMargin
            )
        }
    }
}
