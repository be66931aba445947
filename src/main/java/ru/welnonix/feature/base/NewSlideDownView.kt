/*
 * Bottom-anchored sheet that slides its first child in and out by animating translationY, fading
 * the background alpha in step with it. After the first usable layout it either slides the child
 * up from fully hidden or shows it at once, then starts handling touches. A drag moves the child;
 * on release it closes past 70% of its height or snaps back, and a quick tap above it closes it.
 * The end of a close animation is reported through OnClosedListener.
 */
package ru.welnonix.feature.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import extensions.dpToPxRounded
import ru.welnonix.R
import ru.welnonix.common.ui.scroll.InnerSwipeInterceptSlideDown
import ru.welnonix.util.BuildConfigUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ui.outline.RoundMode
import ui.outline.RoundOutlineProvider
import kotlin.math.max
import kotlin.math.min

open class NewSlideDownView(context: Context, attrs: AttributeSet) : InnerSwipeInterceptSlideDown(context, attrs), View.OnTouchListener {

    /**
     * First inflated child, or an empty View when none exists; set in onFinishInflate.
     */
    lateinit var child: View
    var listener: OnClosedListener? = null
    /**
     * Replaced by each snap-back or open animation; touches and closeWithAnimation cancel it.
     */
    protected var openAnimator = ValueAnimator()
    protected var downY: Float = 0.toFloat()
    @ColorInt private val popupColor: Int
    private val cornerRadiusInDp: Float
    var animateOnOpen: Boolean = false
    protected var dragHandleView: View? = null
    var canBeSwiped: Boolean = false

    protected var downTime: Long = 0
    private var initialTranslationY: Float = 0.toFloat()
    protected var onTouchOutsideAction: (() -> Unit)? = null
    var emptySpaceClickListener: EmptySpaceClickListener? = null
    protected var isAnimating = false
    /**
     * Counts global layout callbacks so dynamic content waits for a second pass.
     */
    private var layoutsDone = 0
    private val hasDynamicContent: Boolean
    private var isCancelableFromTouchOutside = true

    /**
     * With a child height of 1000 the threshold is 700: a release at translation 750 closes the
     * sheet, and one at 600 snaps it back.
     */
    private fun settleChild() {
        if ((child.translationY) > (child.height * CLOSE_COEF)) {
            animateChildClose()
            emptySpaceClickListener?.onEmptySpaceClick()
        } else {
            animateChildBackToInitialState()
        }
    }

    /**
     * Only the opening call passes fromStart, which adds a listener that shows the child, blocks
     * touches while running and attaches the touch listener at the end.
     */
    private fun animateChildBackToInitialState(fromStart: Boolean = false) {
        openAnimator = ValueAnimator.ofFloat(child.translationY, 0f)
        openAnimator.addUpdateListener { setChildTranslation(openAnimator.animatedValue as Float) }
        if (fromStart) {
            openAnimator.addListener(object : AnimatorListenerStub() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isAnimating = true
                    child.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isAnimating = false
                    setOnTouchListener(this@NewSlideDownView)
                }
            })
        }
        openAnimator.duration = ANIMATION_DURATION_MS
        openAnimator.start()
    }

    private fun setChildTranslation(translation: Float) {
        // Clamped to [0, height]; for a height of 1000 and translation 250, the alpha becomes 255
        // * 0.75 = 191.
        child.translationY = min(child.height.toFloat(), max(0f, translation))
        background?.alpha = (255 * (1 - (child.translationY / child.height))).toInt()
        updateDragHandlePosition()
    }

    open fun animateChildClose() {
        // Scales duration to the distance left: height 1000 at translation 300 gives 700/700 = 1
        // (500 ms), at translation 700 gives 300/700 ≈ 0.43 (about 214 ms).
        val durationCoef = (child.height - child.translationY) / (child.height * CLOSE_COEF)
        if (durationCoef < 0)
            return
        val animator = ValueAnimator.ofFloat(child.translationY, child.height.toFloat())
        animator.addUpdateListener { setChildTranslation(animator.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerStub() {
            override fun onAnimationStart(animation: Animator) {
                // isAnimating is not reset when closing ends, so onTouch keeps consuming events
                // afterwards.
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                listener?.onClosed()
            }
        })
        animator.duration = (ANIMATION_DURATION_MS*durationCoef).toLong()
        animator.start()
    }

    fun closeWithAnimation() {
        // Stops a running open or snap-back so it cannot fight the closing animator.
        if (openAnimator.isRunning) {
            openAnimator.cancel()
        }
        animateChildClose()
    }

    fun setCanceledFromTouchOutside(isCancelableFromTouchOutside: Boolean) {
        this.isCancelableFromTouchOutside = isCancelableFromTouchOutside
    }

    init {
        // Attributes are read by index; defaults are animateOnOpen and canBeSwiped true,
        // hasDynamicContent false, a 20 dp corner radius converted to pixels, and a transparent
        // color.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NewSlideDownView)
        animateOnOpen = a.getBoolean(0, true)
        hasDynamicContent = a.getBoolean(3, false)
        canBeSwiped = a.getBoolean(1, true)

        cornerRadiusInDp = a.getDimension(2, DEF_CORNER_RADIUS * context.resources.displayMetrics.density)
        popupColor = a.getColor(4, ContextCompat.getColor(context, R.color.transparent))
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            child = getChildAt(0)
            child.setBackgroundColor(popupColor)
            // Rounds only the top corners and clips the child to them.
            child.outlineProvider = RoundOutlineProvider(cornerRadiusInDp.toInt(), RoundMode.TOP)
            child.clipToOutline = true
            (child.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        } else {
            child = View(context)
        }
        // Dynamic content stays invisible until the layout listener below reveals it.
        child.visibility = if (hasDynamicContent) View.INVISIBLE else View.VISIBLE
        child.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Dynamic content is shown only after at least one earlier layout pass
                if (child.height > 0 && (!hasDynamicContent || (hasDynamicContent && layoutsDone > 0))) {
                    // Removing the listener makes this reveal and open run once.
                    child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    child.visibility = View.VISIBLE
                    if (animateOnOpen) {
                        openWithAnimation()
                        setOnTouchListener(this@NewSlideDownView)
                    } else {
                        setOnTouchListener(this@NewSlideDownView)
                        // Without an open animation the background becomes fully opaque at once.
                        background.alpha = 255
                    }
                }
                layoutsDone ++
            }
        })
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Touches are consumed and ignored while an animation runs.
        if (isAnimating) {
            return true
        }
        if (openAnimator.isRunning) {
            openAnimator.cancel()
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on ACTION_DOWN means this listener gets no further events of
                // that gesture.
                if (!canBeSwiped)
                    return false
                downY = event.y
                downTime = System.currentTimeMillis()
                initialTranslationY = child.translationY
            }
            MotionEvent.ACTION_MOVE -> {
                // The child follows the finger: initial 0, down at 400, now at 550 gives
                // translation 150.
                setChildTranslation(initialTranslationY + event.y - downY)
            }
            MotionEvent.ACTION_UP -> {
                // A release above the child's top within 200 ms counts as a tap outside; anything
                // else settles the child.
                if (event.y < child.y && System.currentTimeMillis() - downTime < TAP_THRESHOLD && isCancelableFromTouchOutside) {
                    onTouchOutsideAction?.invoke()
                    closeWithAnimation()
                    emptySpaceClickListener?.onEmptySpaceClick()
                } else {
                    settleChild()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                settleChild()
            }
            else -> return false
        }
        return true
    }

    open fun openWithAnimation() {
        // Clearing the flag and starting at translation equal to the height makes the child rise
        // from fully hidden.
        animateOnOpen = false
        child.translationY = child.height.toFloat()
        animateChildBackToInitialState(true)
    }

    protected fun updateDragHandlePosition() {
        dragHandleView?.let {
            // Keeps the handle above the child's top edge by its height plus 12 dp of padding.
            it.y = child.y - DRAG_HANDLE_PADDING_BOTTOM_DP.dpToPxRounded() - DRAG_HANDLE_HEIGHT_DP.dpToPxRounded()
        }
    }

    interface EmptySpaceClickListener {
        fun onEmptySpaceClick()
    }

    abstract class AnimatorListenerStub : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    fun interface OnClosedListener {
        fun onClosed()
    }

    companion object {
        const val CLOSE_COEF = 0.7f
        const val DEF_CORNER_RADIUS = 20f
        /**
         * Zero in the automation flavor, so all animations end at once and the delays below
         * complete immediately.
         */
        val ANIMATION_DURATION_MS = if (BuildConfigUtil.isAutomationDefaultFlavor()) 0L else 500L
        const val TAP_THRESHOLD = 200

        const val DRAG_HANDLE_PADDING_BOTTOM_DP = 12
        const val DRAG_HANDLE_HEIGHT_DP = 4
        const val DRAG_HANDLE_WIDTH_DP = 44
        const val DRAG_HANDLE_PADDING_TOP_DP = 16
        const val DRAG_HANDLE_CORNER_RADIUS_DP = 3f

        /**
         * Time a slide-down needs to slide in or out, in milliseconds.
         */
        val animationDuration: Long
            get() = ANIMATION_DURATION_MS

        /**
         * Delay after which the next slide-down may be shown, once the current one has closed.
         */
        val DELAY: Long
            get() = ANIMATION_DURATION_MS

        /**
         * Same value as animationDuration and DELAY.
         */
        val dismissDelay: Long
            get() = ANIMATION_DURATION_MS

        fun animationDelay(): Long = ANIMATION_DURATION_MS

        /**
         * Completes on the main thread once a closing slide-down has finished sliding out.
         */
        fun dismissDelay(): Completable =
            Completable.timer(ANIMATION_DURATION_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    }
}
