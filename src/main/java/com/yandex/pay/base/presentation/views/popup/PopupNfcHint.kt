/*
 * A text-view hint that starts hidden and is shown or hidden by fading its alpha with the view's
 * property animator. appearWithAnim stops any running animation and fades the hint in after a
 * delay. disappearWithAnim fades it out and sets it to GONE when that fade ends, while disappear
 * hides it at once. The canChangeVisibleState flag links the two hide paths: during a fade-out,
 * both disappear and a second disappearWithAnim do nothing until the fade-out ends and resets the
 * flag.
 */
package com.yandex.pay.base.presentation.views.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.pay.base.R
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.getColor
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.strings.R as StringResources

class PopupNfcHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * False only while a fade-out started by disappearWithAnim is running.
     */
    private var canChangeVisibleState = true

    companion object {
        /**
         * Default start delay for the fade-in, in milliseconds.
         */
        const val DELAY_BEFORE_HINT = 500L
        /**
         * Duration in milliseconds of both the fade-in and the fade-out.
         */
        const val ALPHA_ANIM_TIME = 400L
    }

    init {
        background = getCompatDrawable(R.drawable.ypay_ic_nfc_popup_hint)
        text = context.resources.getString(StringResources.string.ypay_nfc_popup_hint)
        setTextColor(getColor(DesignResources.color.ypay_text_primary_dark))
        // Stays hidden until appearWithAnim is called.
        visibility = View.GONE
        gravity = Gravity.CENTER
        setPadding(0, 0, 0, 20)
    }

    fun appearWithAnim(startDelay: Long = DELAY_BEFORE_HINT) {
        // Cancels a pending fade before restarting from alpha 0, so the new fade always runs from
        // fully transparent.
        animate().cancel()
        alpha = 0f
        visibility = View.VISIBLE
        // The listener is cleared so that a hide listener left by an earlier disappearWithAnim
        // cannot hide the view when this fade-in ends.
        animate()
            .alpha(1f)
            .setStartDelay(startDelay)
            .setDuration(ALPHA_ANIM_TIME)
            .setListener(null)
        isClickable = true
    }

    fun disappear() {
        if (canChangeVisibleState) {
            visibility = View.GONE
        }
    }

    /**
     * Returns true only if a fade-out was started, and false if the view is not visible or a
     * fade-out is already running.
     */
    fun disappearWithAnim(): Boolean {
        if (visibility != View.VISIBLE || !canChangeVisibleState) {
            return false
        } else {
            // The flag is cleared before the animation starts, so calls made during the fade are
            // ignored.
            canChangeVisibleState = false
        }

        animate()
            .alpha(0f)
            .setDuration(ALPHA_ANIM_TIME)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    canChangeVisibleState = true
                    visibility = View.GONE
                    super.onAnimationEnd(animation)
                }

                // Both overloads reset the flag and hide the view, and these steps are idempotent,
                // so running both for one animation end does no harm.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    canChangeVisibleState = true
                    visibility = View.GONE
                    super.onAnimationEnd(animation, isReverse)
                }
            })

        return true
    }
}
