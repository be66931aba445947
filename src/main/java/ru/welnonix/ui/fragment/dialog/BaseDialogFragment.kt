package ru.welnonix.ui.fragment.dialog

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import moxy.MvpAppCompatDialogFragment
import ru.welnonix.ui.view.scroll.BlockableScrollView
import ru.welnonix.ui.view.scroll.InterceptListener
import ru.welnonix.util.view.NewSlideDownView

/**
 * Legacy Moxy dialog of the `ui` screens whose content slides down in a [NewSlideDownView]; the
 * dialog is dismissed once the view reports that it has slid out.
 */
abstract class BaseDialogFragment : MvpAppCompatDialogFragment(), NewSlideDownView.OnClosedListener {

    abstract fun getSlideDownView(): NewSlideDownView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The slide-down view draws its own background, so the dialog has no frame.
        setStyle(STYLE_NO_FRAME, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSlideDownView().listener = this
    }

    open fun showLoading() = Unit

    open fun hideLoading() = Unit

    fun closeWithAnimation() {
        getSlideDownView().closeWithAnimation()
    }

    /**
     * While [scrollView] is scrolled to its top, a touch that starts above [innerContentMargin]
     * drags the slide-down view instead of scrolling the inner content.
     */
    fun setInterceptSwipeToInnerScroll(scrollView: BlockableScrollView, innerContentMargin: Int) {
        getSlideDownView().setInterceptListener(object : InterceptListener {
            override fun onIntercept(event: MotionEvent) {
                scrollView.blockedToScroll = scrollView.scrollY == 0 &&
                    event.action == MotionEvent.ACTION_DOWN && event.y < innerContentMargin
            }
        })
    }

    /** Sets [topMargin] as the container's top margin; its other margins become 0. */
    fun addTopMargin(topMargin: Int, container: View) {
        container.layoutParams = (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, topMargin, 0, 0)
        }
    }

    override fun onClosed() {
        // Dismissing after the state was saved is allowed, so a late close still removes the dialog.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
