/*
 * Shows a text tooltip below an anchor view inside its parent and fades it in and out. Call
 * setAnchor and setText first. appearWithAnim then measures the view, chooses one of three pointer
 * placements from where the anchor's horizontal center falls, and sets x and y relative to the
 * parent. The flag canChangeVisibleState is cleared while either fade runs and is restored in the
 * animation end callback, so show and hide requests are ignored until the current fade finishes.
 */
package com.yandex.pay.core.widgets.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.yandex.pay.core.typography.R as TypographyResources
import com.yandex.pay.core.widgets.databinding.YpayViewTooltipBinding

import kotlin.Pair

internal class TooltipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private companion object {
        private const val ALPHA_ANIM_TIME = 400L
    }

    private val tooltipRadius =
        resources.getDimension(TypographyResources.dimen.ypay_tooltip_view_radius).toInt()
    private val tooltipPointerWidth =
        resources.getDimension(TypographyResources.dimen.ypay_tooltip_view_pointer_width)
            .toInt()
    private val horizontalPadding =
        resources.getDimension(TypographyResources.dimen.ypay_tooltip_view_horizontal_padding)
            .toInt()
    /**
     * Distance from the tooltip's side edge to the middle of its pointer, made of the corner
     * radius, half the pointer width and the side padding. With radius 8, pointer 16 and padding
     * 16 this gives 8 + 8 + 16 = 32.
     */
    private val offsetToMiddleOfPointer = tooltipRadius + tooltipPointerWidth / 2 + horizontalPadding

    private val binding = YpayViewTooltipBinding.inflate(LayoutInflater.from(context), this)

    private var anchor: View? = null
    /**
     * False while a fade is running; every public show or hide method checks it first.
     */
    private var canChangeVisibleState = true

    private enum class PointerPosition {
        TOP_START, TOP_CENTER, TOP_END
    }

    init {
        orientation = VERTICAL
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    /**
     * The screen positions of the anchor and the parent are subtracted so that x and y end up in
     * the parent's coordinate space; the parent must be a View for the cast to succeed.
     */
    private fun bindAnchor(anchor: View) {
        val anchorPos = getViewLocationOnScreen(anchor)
        val anchorX = anchorPos.first
        val anchorY = anchorPos.second

        val parentPos = getViewLocationOnScreen(parent as View)
        val parentX = parentPos.first
        val parentY = parentPos.second
        val relativeTargetX = anchorX + anchor.width / 2f - parentX
        // measure that view to get correct width
        measure(layoutParams.width, layoutParams.height)
        val params = layoutParams as ViewGroup.LayoutParams

        // Example with parent width 1000, measured width 400 and padding 16: centering needs a
        // target between 216 and 784. A target of 100 gives TOP_START, 500 gives TOP_CENTER and
        // 900 gives TOP_END; a negative target also falls through to TOP_END.
        updatePointerPosition(
            when (relativeTargetX) {
                in 0f..<getMinTargetXForCenteringPointer() -> PointerPosition.TOP_START
                in getMinTargetXForCenteringPointer()..<getMaxTargetXForCenteringPointer() -> PointerPosition.TOP_CENTER
                else -> PointerPosition.TOP_END
            },
            relativeTargetX,
        )
        // Puts the tooltip's top on the anchor's bottom edge.
        y = anchorY + anchor.height - parentY.toFloat()

        layoutParams = params
    }

    private fun getViewLocationOnScreen(view: View): Pair<Int, Int> {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[0] to location[1]
    }

    /**
     * Largest target at which a centered tooltip still ends horizontalPadding before the parent's
     * right edge; it depends on measuredWidth being up to date.
     */
    private fun getMaxTargetXForCenteringPointer(): Float =
        parent.getWidth() - measuredWidth / 2f - horizontalPadding

    private fun getMinTargetXForCenteringPointer(): Float =
        measuredWidth / 2f + horizontalPadding


    private fun setOnAnimationEndListener(
        propertyAnimator: ViewPropertyAnimator,
        callback: () -> Unit
    ) {
        // The view's animator keeps a single listener, so each call replaces the listener from the
        // previous fade.
        propertyAnimator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback.invoke()
            }
        })
    }

    private fun ViewParent.getWidth(): Int {
        return (this as View).width
    }

    /**
     * Gravity aligns the children with the chosen side, and x is set so that the pointer's middle
     * lands on targetX. With the numbers above, TOP_START at 100 gives x = 100 - 32 = 68, and
     * TOP_CENTER at 500 gives x = 500 - 200 = 300.
     */
    private fun updatePointerPosition(pointerPosition: PointerPosition, targetX: Float) {
        when (pointerPosition) {
            PointerPosition.TOP_START -> {
                gravity = Gravity.START
                x = targetX - offsetToMiddleOfPointer
            }

            PointerPosition.TOP_CENTER -> {
                gravity = Gravity.CENTER_HORIZONTAL
                x = targetX - measuredWidth / 2f
            }

            PointerPosition.TOP_END -> {
                gravity = Gravity.END
                x = targetX - measuredWidth + offsetToMiddleOfPointer
            }
        }
    }

    fun setAnchor(anchor: View?) {
        this.anchor = anchor
    }

    fun setText(@StringRes stringId: Int) {
        binding.ypayTooltipText.text = resources.getString(stringId)
    }

    fun appearWithAnim() {
        // Returns early when there is no anchor, when the tooltip is already shown, or while a
        // fade is still running.
        if (anchor == null || this.isVisible || !canChangeVisibleState) {
            return
        }
        anchor?.let {
            bindAnchor(it)
            canChangeVisibleState = false
            // Alpha is set to zero before the view becomes visible, so it does not flash at full
            // opacity before the fade starts.
            alpha = 0f
            visibility = VISIBLE
            isClickable = true

            setOnAnimationEndListener(animate().alpha(1f).setDuration(ALPHA_ANIM_TIME)) {
                canChangeVisibleState = true
            }
        }
    }

    /**
     * Hides at once without animation, but does nothing during a fade, so a running fade is not
     * cut short.
     */
    fun disappear() {
        if (canChangeVisibleState) {
            visibility = GONE
        }
    }

    fun disappearWithAnim() {
        if (!isVisible || !canChangeVisibleState) {
            return
        }
        canChangeVisibleState = false
        // Visibility changes to GONE only when the fade-out ends. Alpha stays at 0 until the next
        // appearWithAnim sets it again and fades it in.
        setOnAnimationEndListener(animate().alpha(0f).setDuration(ALPHA_ANIM_TIME)) {
            canChangeVisibleState = true
            visibility = GONE
        }
    }
}
