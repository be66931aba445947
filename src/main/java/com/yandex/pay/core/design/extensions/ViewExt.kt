package com.yandex.pay.core.design.extensions

import android.graphics.LinearGradient
import android.graphics.Shader
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

public fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE, so the view gives up its space in the layout.
 */
public fun View.hide() {
    visibility = View.GONE
}

public fun View.setVisible(isVisible: Boolean) {
    if (isVisible) show() else hide()
}

/**
 * A locked view and all its children are disabled, so they take no input until unlocked.
 */
public var View.isLocked: Boolean
    get() = !isEnabled
    set(value) {
        isEnabled = !value
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                getChildAt(index).isLocked = value
            }
        }
    }

@JvmName("setLockedOf")
public fun View.setLocked(isLocked: Boolean) {
    this.isLocked = isLocked
}

@ColorInt
public fun View.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * Null or empty text hides the view; any other text is set and the view is shown.
 */
public fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        hide()
    } else {
        this.text = text
        show()
    }
}

/**
 * Clicks that come within [awaitTime] milliseconds of the last handled one are dropped.
 */
public fun View.setOnAwaitClickListener(awaitTime: Long, action: (View?) -> Unit) {
    setOnClickListener(object : OnAwaitClickListener(awaitTime) {
        override fun onSingleClick(view: View?) {
            action(view)
        }
    })
}

/**
 * Animates the layout changes made right after this call, as bounds, appearance and disappearance
 * of the children.
 */
public fun ViewGroup.runLayoutChangesAnimation(duration: Long) {
    TransitionManager.beginDelayedTransition(this, AutoTransition().setDuration(duration))
}

/**
 * Sets the text and paints it with a horizontal gradient of [colors] over the text width.
 */
public fun TextView.setGradientText(text: String, colors: IntArray) {
    this.text = text
    val width = paint.measureText(text)
    paint.shader = LinearGradient(0f, 0f, width, textSize, colors, null, Shader.TileMode.CLAMP)
    invalidate()
}

/**
 * Zero ids leave that side without a drawable.
 */
public fun TextView.setCompoundDrawable(
    @DrawableRes drawableStartId: Int = 0,
    @DrawableRes drawableTopId: Int = 0,
    @DrawableRes drawableEndId: Int = 0,
    @DrawableRes drawableBottomId: Int = 0,
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStartId, drawableTopId, drawableEndId, drawableBottomId)
}

public fun TextView.clearCompoundDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}
