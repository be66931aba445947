/*
 * Shows a one-row popup with an icon and a label as a drop-down below an anchor view, and can
 * close it again after a delay. showPopup inflates the row into the parent's context. It shifts
 * the row's divider toward the anchor's screen x position, then measures the row against the
 * parent's width. Finally it opens a PopupWindow of exactly that size. showPopupTimed calls
 * showPopup and then posts a dismiss on the parent. Any touch closes the window, and the caller's
 * onDismiss runs 150 ms after each dismissal.
 */
package app.resources

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import ru.welnonix.util.extension.getDimen
import app.ui.binding.IconViewRowBinding
import ru.welnonix.R

object PopupHelper {
    private fun createPopupWindow(
        mContentView: View,
        mSizes: Size,
        anchorView: ViewGroup,
        onDismiss: (() -> Unit)?
    ): PopupWindow {
        val res = PopupWindow(mContentView, mSizes.width, mSizes.height)
        res.isOutsideTouchable = true
        // Every touch that reaches the window closes it and is consumed, so the row's own views
        // never get the touch.
        res.setTouchInterceptor { _, _ ->
            res.dismiss()
            true
        }
        res.setOnDismissListener {
            // The optional callback is posted through the anchor parent with a 150 ms delay rather
            // than run inside the listener.
            anchorView.postDelayed({ onDismiss?.invoke() }, 150)

        }
        return res
    }

    private fun getScreenLocation(
        view: View
    ): IntArray {
        return IntArray(2).apply { view.getLocationOnScreen(this) }
    }

    private fun measureContent(
        mContentView: View,
        anchorView: ViewGroup
    ): Size {

        // Width is forced to the parent's current width and height is left unbounded. The window
        // therefore matches the parent's width and is as tall as its content. A parent that has
        // not been laid out yet has width 0.
        mContentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                anchorView.width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )

        return Size(mContentView.measuredWidth, mContentView.measuredHeight)
    }

    private fun dismissWindow(mPopupWindow: PopupWindow) {
        mPopupWindow.dismiss()
    }

    fun showPopup(
        args: PopUpArgs,
        parent: ViewGroup,
        onDismiss: (() -> Unit)?,
    ): PopupWindow {
        val (
            anchorView,
            title,
            icon
        ) = args
        val context = anchorView.context
        val xOffset = context.getDimen(R.dimen.popup_x_offset)
        val yOffset = context.getDimen(R.dimen.popup_y_offset)
        val tailInset = context.getDimen(R.dimen.popup_tail_inset)
        val _binding = IconViewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val mContentView = _binding.root
        _binding.label.text = title
        _binding.icon.setImageDrawable(ContextCompat.getDrawable(context, icon))
        // The divider moves by the anchor's screen x minus the tail inset. For example, an anchor
        // at x 300 with an inset of 20 shifts it by 280 px.
        _binding.divider.translationX = getScreenLocation(anchorView)[0].toFloat() - tailInset
        val measuredSize = measureContent(mContentView, parent)
        val mPopupWindow = createPopupWindow(_binding.root, measuredSize, parent, onDismiss)
        mPopupWindow.showAsDropDown(anchorView, xOffset, yOffset)
        return mPopupWindow

    }

    /**
     * shows popup near the button for [duration]
     */
    fun showPopupTimed(
        args: PopUpArgs,
        parent: ViewGroup,
        onDismiss: (() -> Unit)? = null,
        duration: Long = 3000
    ) {
        val mPopupWindow = showPopup(args, parent, onDismiss)

        // The dismiss is posted after duration milliseconds, 3000 by default. It runs even if a
        // touch already closed the window.
        parent.postDelayed({
            dismissWindow(mPopupWindow)
        }, duration)

    }
}
