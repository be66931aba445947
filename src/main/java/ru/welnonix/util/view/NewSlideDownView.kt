/*
 * A bottom sheet container that gives its first child a background with rounded top corners and
 * pins it to the bottom. Once the child has a height, it slides up from below or shows at once,
 * and only then does the container start taking touches. Dragging moves the child down and fades
 * the container background in step. On release, the child slides back, or, past 70% of its height,
 * slides out and calls onClosed. A quick tap above the child also closes it, and after a close
 * animation starts, all touches are ignored.
 */
package ru.welnonix.util.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.ui.view.scroll.InnerSwipeInterceptSlideDown
import kotlin.math.max
import kotlin.math.min

class NewSlideDownView : InnerSwipeInterceptSlideDown, View.OnTouchListener {

    /**
     * The sheet that moves. It is a blank View when nothing was inflated inside.
     */
    lateinit var child: View
    /**
     * Holds the latest opening or slide-back animation, so touches and closing can cancel it.
     */
    private var openAnimator: ValueAnimator = ValueAnimator()
    private var initialTranslationY = 0f
    private var downY = 0f
    private var downTime: Long = 0

    var animateOnOpen: Boolean = true

    /**
     * Counts global layout passes. With dynamic content, the reveal waits until at least one
     * earlier pass has happened.
     */
    private var layoutsDone: Int = 0
    private var hasDynamicContent: Boolean = false

    /**
     * Holds pixels: getDimension converts the attribute, and the default is 20 multiplied by the
     * display density.
     */
    private val cornerRadiusInDp: Float
    @ColorInt
    private val popupColor: Int
    /**
     * Set when a close animation starts and never cleared here, so every touch after that is
     * ignored.
     */
    private var isAnimating: Boolean = false

    var listener: OnClosedListener? = null

    interface OnClosedListener {
        fun onClosed()
    }

    /**
     * A no-op listener, so callers override only the callbacks they need.
     */
    open class SimpleAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationStart(p0: Animator?) {
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            child = getChildAt(0)
            val r = cornerRadiusInDp
            // Radii come as x/y pairs per corner, starting at top-left and going clockwise, so
            // only the two top corners are rounded.
            val outerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)

            val contentBgDrawable = ShapeDrawable(RoundRectShape(outerRadii, null, null)).apply {
                paint.color = popupColor
            }
            child.background = contentBgDrawable

            (child.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        } else {
            child = View(context)
        }
        // With dynamic content, the child stays invisible but keeps its layout space until the
        // reveal below.
        child.visibility = if (!hasDynamicContent) View.VISIBLE else View.INVISIBLE

        child.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // The reveal needs a real height. With dynamic content, the first qualifying pass
                // is skipped because layoutsDone is still 0. Removing the listener makes the
                // reveal happen once.
                if (child.height > 0 && (!hasDynamicContent || hasDynamicContent && layoutsDone > 0)) {
                    child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    child.visibility = View.VISIBLE
                    if (animateOnOpen) {
                        openWithAnimation()
                    } else {
                        this@NewSlideDownView.setOnTouchListener(this@NewSlideDownView)
                        // Without the slide, touches are accepted at once and the background is
                        // shown fully opaque.
                        background.alpha = 255
                    }
                }

                layoutsDone++
            }
        })
    }

    fun closeWithAnimation() {
        if (openAnimator.isRunning) {
            openAnimator.cancel()
        }
        animateChildClose()
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        if (isAnimating) {
            return false
        }

        if (openAnimator.isRunning) {
            openAnimator.cancel()
        }
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                setArrow(true)
                // The start point is recorded so that moves are measured from where the child was
                // at touch down.
                downY = motionEvent.y
                downTime = System.currentTimeMillis()
                initialTranslationY = child.translationY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The child follows the finger's offset. A touch down at y 400 with translation 0,
                // followed by a move to 460, gives translation 60.
                translateChildAndChangeBgAlpha(initialTranslationY + motionEvent.y - downY)
                return true
            }
            MotionEvent.ACTION_UP -> {
                setArrow(false)
                // A release above the child's current top edge within 200 ms counts as a tap on
                // the dimmed area. A slower release falls through to the drag rule.
                if (motionEvent.y < child.y) {
                    if (System.currentTimeMillis() - downTime < TAP_THRESHOLD) {
                        closeWithAnimation()
                        return true
                    }
                }

                animateBackOrAnimateClose()

                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                setArrow(false)
                animateBackOrAnimateClose()
                return true
            }
        }

        return false
    }

    private fun animateBackOrAnimateClose() {
        // Dragging past 70% of the height closes the sheet. For a 1000 px child, 701 px closes it
        // and 700 px slides it back.
        if (child.translationY > child.height * CLOSE_COEF) {
            animateChildClose()
        } else {
            animateChildBackToInitialState()
        }
    }

    /**
     * While dragging, the close icon hides and the drag-up icon shows. Either icon may be absent
     * from the layout.
     */
    private fun setArrow(isArrow: Boolean) {
        // arrow icon
        findViewById<View>(R.id.close)?.let { it.setVisible(!isArrow) }
        findViewById<View>(R.id.dragUp)?.let { it.setVisible(isArrow) }
    }

    private fun translateChildAndChangeBgAlpha(translation: Float) {
        // The translation is clamped between 0 and the child height, and alpha falls linearly with
        // it. A 1000 px child moved 250 px gives alpha 191.
        child.translationY = min(child.height.toFloat(), max(0F, translation))
        background.alpha = (255 * (1 - child.translationY / (child.height.toFloat()))).toInt()
    }

    fun openWithAnimation() {
        // The flag is cleared so it no longer asks for an opening animation. The child starts
        // fully below and slides to 0.
        animateOnOpen = false
        child.translationY = child.height.toFloat()
        animateChildBackToInitialState(true)
    }

    /**
     * The animation starts wherever the child is, so it serves both the opening and the slide back
     * after a drag, and both run for 500 ms. Only the opening (isFast) attaches the touch listener
     * when it ends.
     */
    private fun animateChildBackToInitialState(isFast: Boolean = false) {
        openAnimator = ValueAnimator.ofFloat(child.translationY, 0F)
        openAnimator.addUpdateListener {
            val value = openAnimator.animatedValue as Float
            translateChildAndChangeBgAlpha(value)
        }
        if (isFast) {
            openAnimator.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(p0: Animator?) {
                    super.onAnimationEnd(p0)
                    setOnTouchListener(this@NewSlideDownView)
                }
            })
        }
        openAnimator.duration = (ANIMATION_DURATION_MS)
        openAnimator.start()
    }

    private fun animateChildClose() {
        // The duration scales with the remaining distance, measured against 70% of the height. For
        // a 1000 px child at translation 300, 700/700 gives 500 ms; at 800, 200/700 gives 142 ms.
        val translation = child.height.toFloat() - child.translationY
        val speedMod = translation / (child.height * CLOSE_COEF)
        // The ratio is negative only when the translation exceeds the height, and then nothing
        // animates.
        if (speedMod < 0) {
            return
        }
        val valueAnimator = ValueAnimator.ofFloat(child.translationY, child.height.toFloat())
        valueAnimator.addUpdateListener {
            val value = valueAnimator.animatedValue as Float
            translateChildAndChangeBgAlpha(value)
        }
        valueAnimator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animator: Animator?) {
                isAnimating = true
            }

            // The owner learns of the close only here, once the child is fully out of view.
            override fun onAnimationEnd(p0: Animator?) {
                listener?.onClosed()
            }
        })
        valueAnimator.duration = (ANIMATION_DURATION_MS * speedMod).toLong()
        valueAnimator.start()
    }

    /**
     * TAP_THRESHOLD is in milliseconds, and DEF_CORNER_RADIUS is in dp before it is multiplied by
     * density.
     */
    companion object {
        const val ANIMATION_DURATION_MS: Long = 500
        const val TAP_THRESHOLD = 200
        const val CLOSE_COEF = 0.7f
        const val DEF_CORNER_RADIUS = 20f
    }

    /**
     * Requires an AttributeSet. Attribute indices follow the styleable's declared order.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NewSlideDownView)
        animateOnOpen = array.getBoolean(0, true)
        hasDynamicContent =
            array.getBoolean(2, false)
        cornerRadiusInDp = array.getDimension(
            1,
            DEF_CORNER_RADIUS * context.resources.displayMetrics.density
        )

        popupColor = array.getColor(
            3,
            ContextCompat.getColor(context, R.color.white)
        )

        array.recycle()
    }
}
