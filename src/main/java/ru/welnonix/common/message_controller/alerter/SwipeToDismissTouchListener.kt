/*
 * Handles one touch gesture at a time. ACTION_DOWN records the start point and, only when the
 * listener allows dismissal, opens a VelocityTracker. MOVE decides once whether the gesture is a
 * horizontal swipe and then drags and fades the view. UP picks dismiss or return, and CANCEL puts
 * the view back. The tracker also marks a gesture in progress, so reset() must run after each UP
 * or CANCEL to recycle it and clear the shared fields.
 */
package ru.welnonix.common.message_controller.alerter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets the user swipe [view] away sideways. The view follows the finger and fades; released past
 * half its width, or flung fast enough, it slides out and [listener] is told, otherwise it returns.
 */
class SwipeToDismissTouchListener(
    private val view: View,
    private val listener: Listener,
) : View.OnTouchListener {

    interface Listener {
        fun onDismiss(view: View)

        fun canDismiss(): Boolean

        /** [pressed] is true when the finger goes down and false when it is lifted. */
        fun onTouch(view: View, pressed: Boolean)
    }

    private val slop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private val animationTime: Long =
        view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private var swipingSlop = 0
    private var velocityTracker: VelocityTracker? = null
    /**
     * The drag offset applied last, added back to each event so the view sees coordinates as if it
     * had not moved.
     */
    private var translationX = 0f

    init {
        val configuration = ViewConfiguration.get(view.context)
        slop = configuration.scaledTouchSlop
        // Sixteen times the system minimum, so only a quick flick dismisses; if the system minimum
        // were 50 px/s, a fling would need 800 px/s.
        minFlingVelocity = configuration.scaledMinimumFlingVelocity * 16
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(touchedView: View, event: MotionEvent): Boolean {
        event.offsetLocation(translationX, 0f)
        // At least 1, so the alpha division below never divides by zero before the view is laid
        // out.
        val viewWidth = view.width.coerceAtLeast(1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // Without a tracker, MOVE ignores the gesture and UP only reports the release.
                if (listener.canDismiss()) {
                    velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
                }
                listener.onTouch(touchedView, true)
                // Returning false leaves the down event to the view, so taps and clicks still
                // work.
                return false
            }

            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker ?: run {
                    listener.onTouch(touchedView, false)
                    return false
                }
                val deltaX = event.rawX - downX
                tracker.addMovement(event)
                // Velocity is measured in pixels per second.
                tracker.computeCurrentVelocity(1000)
                val velocityX = tracker.xVelocity
                val absVelocityX = abs(velocityX)
                val absVelocityY = abs(tracker.yVelocity)
                var dismiss = false
                var dismissRight = false
                // Dragged past half the width, it dismisses toward the drag; with width 400, a
                // drag of -250 slides out to the left.
                if (abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true
                    dismissRight = deltaX > 0
                } else if (absVelocityX in minFlingVelocity.toFloat()..maxFlingVelocity.toFloat() &&
                    absVelocityY < absVelocityX && swiping
                ) {
                    // A fling dismisses only when it goes the same way as the drag; flinging back
                    // toward the start keeps the view.
                    dismiss = (velocityX < 0) == (deltaX < 0)
                    dismissRight = tracker.xVelocity > 0
                }
                if (dismiss) {
                    view.animate()
                        .translationX(if (dismissRight) viewWidth.toFloat() else -viewWidth.toFloat())
                        .alpha(0f)
                        .setDuration(animationTime)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                listener.onDismiss(view)
                            }
                        })
                } else if (swiping) {
                    // A tap that never became a swipe leaves the view untouched.
                    resetView()
                }
                reset()
                listener.onTouch(touchedView, false)
            }

            MotionEvent.ACTION_CANCEL -> {
                if (velocityTracker != null) {
                    resetView()
                    reset()
                }
                listener.onTouch(touchedView, false)
            }

            MotionEvent.ACTION_MOVE -> {
                val tracker = velocityTracker ?: return false
                tracker.addMovement(event)
                val deltaX = event.rawX - downX
                val deltaY = event.rawY - downY
                // A swipe starts once horizontal movement passes the slop and vertical movement
                // stays under half of it; slop 16, dx 30 and dy 10 qualify.
                if (abs(deltaX) > slop && abs(deltaY) < abs(deltaX) / 2) {
                    swiping = true
                    // Subtracted below so the view starts moving from zero instead of jumping by
                    // the slop distance.
                    swipingSlop = if (deltaX > 0) slop else -slop
                    // Stops a scrolling parent from taking over the swipe.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    // A cancel makes the view drop its pressed state and not fire a click after
                    // the swipe.
                    val cancelEvent = MotionEvent.obtain(event)
                    cancelEvent.action = MotionEvent.ACTION_CANCEL or
                        (event.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    view.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }
                if (swiping) {
                    translationX = deltaX
                    view.translationX = deltaX - swipingSlop
                    // Fully transparent at half the width; a drag of 100 on width 400 gives 1 -
                    // 0.5 = 0.5.
                    view.alpha = (1f - 2f * abs(deltaX) / viewWidth).coerceIn(0f, 1f)
                    return true
                }
            }
        }
        return false
    }

    /**
     * setListener(null) removes the dismiss listener, so the return animation never reports a
     * dismissal.
     */
    private fun resetView() {
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(animationTime)
            .setListener(null)
    }

    private fun reset() {
        velocityTracker?.recycle()
        velocityTracker = null
        translationX = 0f
        downX = 0f
        downY = 0f
        swiping = false
    }
}
