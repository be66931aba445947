/*
 * Places a PopupWindow built by a subclass next to an anchor view: below it when enough screen
 * height remains, above it otherwise. show asks inflatePopup for the window and records its size
 * in popupHeight and popupWidth. If the anchor has no screen position yet, show waits for one
 * global layout before measuring again. showPopupAccordingToAvailableRoom then picks left, centre
 * or right alignment by comparing the anchor with the screen's horizontal middle, reveals the
 * matching view in the content and gives it margins, and calls showAsDropDown with the computed
 * offsets.
 */
package ru.welnonix.feature.common.popup

import android.content.res.Resources
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.dpToPxRounded
import ru.welnonix.R

abstract class BasePopup {

    companion object {
        /**
         * Values in dp, converted to pixels with dpToPxRounded where they are used.
         */
        private const val POPUP_REQUIRED_HEIGHT_MARGIN_DP = 10
        private const val POPUP_DEFAULT_HEIGHT_DP = 100
        private const val POPUP_DEFAULT_WIDTH_DP = 232
        private const val POPUP_OFFSET_DP = 2
    }

    protected var popupWindow: PopupWindow? = null
    /**
     * Defaults until show replaces them with the inflated window's own height and width, which all
     * the offset arithmetic uses.
     */
    protected var popupHeight: Int = POPUP_DEFAULT_HEIGHT_DP.dpToPxRounded()
    protected var popupWidth: Int = POPUP_DEFAULT_WIDTH_DP.dpToPxRounded()

    abstract fun inflatePopup(anchor: View, params: PopupParams? = null): PopupWindow

    /**
     * Gives 0 for a view that is not yet placed and measured, which show treats as a reason to
     * wait for layout.
     */
    protected fun calculateAnchorBottomY(anchor: View): Int {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        return location[1] + anchor.measuredHeight
    }

    /**
     * Needs strictly more room below the anchor than the popup height plus a 10 dp margin. For
     * example, a 2000 px screen, anchor bottom 1700, popup 250 px and margin 30 px give 300 > 280,
     * so the popup fits below.
     */
    protected fun isPopupFitToBottom(anchorBottomY: Int): Boolean {
        val screenBottomY = Resources.getSystem().displayMetrics.heightPixels
        return (screenBottomY - anchorBottomY) > (popupHeight + POPUP_REQUIRED_HEIGHT_MARGIN_DP.dpToPxRounded())
    }

    protected fun isTouchedOutside(event: MotionEvent, v: View): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Event coordinates are relative to v, so an ACTION_DOWN outside 0 until width or 0 until
        // height counts as outside; any other action returns false.
        return event.action == MotionEvent.ACTION_DOWN && (x < 0 || x >= v.width || y < 0 || y >= v.height)
    }

    protected fun showPopupAboveAnchor(anchor: View, popup: PopupWindow?, xOffset: Int, gravity: Int) {
        // showAsDropDown places the window under the anchor, so a negative offset lifts it by its
        // own height, the anchor height and a 2 dp gap: popup 300, anchor 90 and gap 6 give -396.
        val yOffset = -(popupHeight + anchor.measuredHeight + POPUP_OFFSET_DP.dpToPxRounded())
        popup?.showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    fun show(anchor: View, params: PopupParams? = null) {
        inflatePopup(anchor, params).let { popup ->
            popupHeight = popup.height
            popupWidth = popup.width
            popupWindow = popup
            var anchorBottomY = calculateAnchorBottomY(anchor)
            // A zero bottom means the anchor is not placed yet. The listener removes itself first,
            // so the popup is shown only once, on the next layout.
            if (anchorBottomY == 0) {
                anchor.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        anchor.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        anchorBottomY = calculateAnchorBottomY(anchor)
                        showPopupAccordingToAvailableRoom(anchor, popupWindow, anchorBottomY)
                    }
                })
            } else {
                showPopupAccordingToAvailableRoom(anchor, popupWindow, anchorBottomY)
            }
        }
    }

    protected fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    interface PopupParams

    private enum class Alignment {
        LEFT,
        CENTER,
        RIGHT,
    }

    protected fun showPopupAccordingToAvailableRoom(
        anchor: View,
        popupWindow: PopupWindow?,
        anchorBottomY: Int,
    ) {
        // Half the full screen width in pixels, taken from the system display metrics rather than
        // from the anchor's window.
        val centerPoint = (Resources.getSystem().displayMetrics.widthPixels * 0.5).toInt()

        val tmp = intArrayOf(0, 0)
        anchor.getLocationOnScreen(tmp)
        val x1 = tmp[0]
        val x2 = x1 + anchor.measuredWidth

        // With centre 540: an anchor spanning 100..300 is LEFT, 400..700 is CENTER and 600..900 is
        // RIGHT. An anchor ending exactly at 540 is also RIGHT, since neither earlier branch
        // accepts it.
        val alignment = when {
            x1 < centerPoint && x2 < centerPoint -> {
                Alignment.LEFT
            }

            x1.inc() <= centerPoint && centerPoint < x2 -> {
                Alignment.CENTER
            }

            else -> {
                Alignment.RIGHT
            }
        }

        val bubbleGravity = when (alignment) {
            Alignment.LEFT -> Gravity.START
            Alignment.CENTER -> Gravity.NO_GRAVITY
            Alignment.RIGHT -> Gravity.END
        }

        val xOffset = when (alignment) {
            Alignment.LEFT, Alignment.RIGHT -> 0
            // Centres the popup on the anchor: a popup of 600 and an anchor of 300 give -150.
            Alignment.CENTER -> -(popupWidth - anchor.measuredWidth) / 2
        }

        val isPopupFitToBottom = isPopupFitToBottom(anchorBottomY)

        val popupContentView = popupWindow?.contentView
        val tooltip = popupContentView?.findViewById<View>(R.id.tooltipCl)
        val constraintLayout = tooltip?.findViewById<View>(R.id.constraint)

        // Below the anchor the constraint view is revealed, above it the bottom_arrow view;
        // whichever is shown receives the alignment margins.
        var anchorView = if (isPopupFitToBottom) {
            constraintLayout?.also { it.visibility = View.VISIBLE }
        } else {
            tooltip?.findViewById<View>(R.id.bottom_arrow)?.also { it.visibility = View.VISIBLE }
        }

        // For LEFT the width difference becomes the end margin and for RIGHT the start margin;
        // CENTER leaves the margins unchanged.
        val bubbleOffset = (popupWidth - anchor.measuredWidth)
        val params = anchorView?.layoutParams as? ConstraintLayout.LayoutParams

        // определяем отступ в зависимости от выравнивания
        params?.apply {
            when (alignment) {
                Alignment.LEFT -> this.setMargins(0, 0, bubbleOffset, 0)
                Alignment.RIGHT -> this.setMargins(bubbleOffset, 0, 0, 0)
                else -> {}
            }
        }

        // Shown below the anchor with a 2 dp gap, or above it through showPopupAboveAnchor with
        // the same x offset and gravity.
        if (isPopupFitToBottom) {
            popupWindow?.showAsDropDown(anchor, xOffset, POPUP_OFFSET_DP.dpToPxRounded(), bubbleGravity)
        } else {
            showPopupAboveAnchor(anchor, popupWindow, xOffset, bubbleGravity)
        }
    }
}
