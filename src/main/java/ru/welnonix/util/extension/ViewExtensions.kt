/*
 * Kotlin extension helpers for contexts, views, scroll containers, pagers and text builders: theme
 * and resource lookups, touch feedback, hit-area and width changes, change detection, scrolling,
 * click debouncing, pager scroll speed and span building. The functions do not call one another,
 * except that the space and dot appenders delegate to appendChar. The touch helpers replace
 * whatever touch listener or touch delegate was set before, and actionIfChanged keeps its state in
 * the view's tag.
 */
package ru.welnonix.util.extension

import app.animation.FixedDurationScroller
import keyboard.KeyboardUtils

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.color.MaterialColors

import ru.welnonix.R
import ru.welnonix.util.ClickDebouncer
import ru.welnonix.util.ScreenUtils

fun Context.getMaterialAttrColor(@AttrRes colorAttributeResId: Int): Int {
    // If the attribute does not resolve in this context's theme, R.color.mtrl_black is returned
    // instead.
    return MaterialColors.getColor(this, colorAttributeResId, getColor(R.color.mtrl_black))
}

fun View.getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

fun View.getMaterialAttrColor(@AttrRes colorAttributeResId: Int): Int {
    // Resolves through the view's context theme, and unlike the Context overload it passes no
    // fallback color.
    return MaterialColors.getColor(this, colorAttributeResId)
}

fun View.getColorStateList(@ColorRes colorRes: Int): ColorStateList? =
    ContextCompat.getColorStateList(context, colorRes)

fun View.getMaterialAttrColorStateList(@AttrRes colorAttributeResId: Int): ColorStateList {
    // Falls back to the R.color.mtrl_black state list when the attribute is not in the theme.
    return MaterialColors.getColorStateList(context, colorAttributeResId, context.getColorStateList(R.color.mtrl_black))
}

fun View.getDrawable(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

fun View.getString(@StringRes stringRes: Int): String = context.getString(stringRes)

fun View.getString(@StringRes stringRes: Int, vararg args: Any?): String {
    return context.getString(stringRes, *args)
}

fun View.setOnTouchAlphaAnimation(targetView: View) {
    // Animates targetView, which need not be this view, to alpha 0.5 on press and back to 1 on
    // release or cancel, each over 100 ms. Returning true consumes every event, so a click reaches
    // this view's click listener only through the performClick on ACTION_UP.
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val animator = ObjectAnimator.ofFloat(targetView, "alpha", 0.5f)
                animator.duration = 100  // Длительность анимации в мс
                animator.start()
            }

            MotionEvent.ACTION_UP -> {
                val animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f)
                animator.duration = 100  // Длительность анимации в мс
                animator.start()
                view.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                val animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f)
                animator.duration = 100  // Длительность анимации в мс
                animator.start()
            }
        }
        true
    }
}

@SuppressLint("ClickableViewAccessibility")
fun ViewGroup.closeKeyboardByTapOnThis() {
    // On each press, hides the keyboard for the focused child, which is null when no child has
    // focus. Returning false lets the touch go on to normal handling.
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(focusedChild, context)
        }
        false
    }
}

/**
 * Расширяет область касаний дочернего вью [this] до размеров родителя [parent]
 */
fun View.expandHitArea(parent: View) {
    // Posting defers the work until after layout, so both hit rects have real sizes. The delegate
    // rect is in the parent's coordinates: a 300x120 parent gives (0, 0, 300, 120), so a tap
    // anywhere in the parent goes to this view.
    parent.post {
        val parentHitArea = Rect()
        val expandedChildRectangle = Rect()

        parent.getHitRect(parentHitArea)
        getHitRect(expandedChildRectangle)

        expandedChildRectangle.left = 0
        expandedChildRectangle.top = 0
        expandedChildRectangle.right = parentHitArea.width()
        expandedChildRectangle.bottom = parentHitArea.height()

        parent.touchDelegate = TouchDelegate(expandedChildRectangle, this)
    }
}

/**
 * Изменяет ширину view в соответствии с механикой отображения рекомендаций в корзине
 * */
fun View.adjustWidthForCartRecommend() {
    // The dimen holds a float fraction. With resolve set to true, references are followed before
    // it is read.
    val tv = TypedValue()
    context.resources.getValue(R.dimen.card_width_retail_percent, tv, true)
    val cardWidthPercent = tv.float

    // Writes the width in place, so layoutParams must already be set on this view.
    layoutParams.width = ScreenUtils.fractionOfWidth(resources.displayMetrics.widthPixels, cardWidthPercent)
}

/**
 * Вызывает [action], только если хэш [data] отличается от сохранённого в tag
 * */
fun <T> View.actionIfChanged(data: T, action: (T) -> Unit) {
    // Uses the view tag as storage and overwrites any other tag. The first call always runs
    // because the tag starts as something other than an Int. A hash collision with a changed value
    // skips the action.
    val hash = data.hashCode()
    val tag = getTag()
    if ((tag is Int).not() || hash != tag) {
        setTag(hash)
        action(data)
    }
}

/**
 * Вызывает [action], только если общий хэш [data] и [addition] отличается от сохранённого в tag
 * */
fun <T, V> View.actionIfChanged(data: T, addition: V, action: (T) -> Unit) {
    // Mixes both hashes, so hashes 2 and 5 give 2 * 31 + 5 = 67. Only data is passed to action.
    val hash = data.hashCode() * 31 + addition.hashCode()
    val tag = getTag()
    if ((tag is Int).not() || hash != tag) {
        setTag(hash)
        action(data)
    }
}

fun NestedScrollView.scrollToViewBottom(view: View) {
    // The target y is the parent's bottom plus the view's own bottom. The cast throws if the
    // parent is not a View.
    this.smoothScrollTo(0, view.parent.let { it as View }.bottom + view.bottom)
}

fun View.setOnClickListenerWithDebounce(
    debounceTime: Int = 800,
    clickListener: Runnable
) {
    // The debounce time, 800 by default, is handed to ClickDebouncer together with this view.
    ClickDebouncer.debounce(clickListener, debounceTime, this)
}

/**
 * Увеличивает время анимации.
 */
fun ViewPager.slowDownPaging(
    customInterpolator: Interpolator? = null
) {
    // Uses reflection to replace the pager's scroller field with a FixedDurationScroller. If any
    // of the three caught exceptions is thrown, the pager keeps its own scroller.
    try {
        val scrollerField = ViewPager::class.java.getDeclaredField("j")
        scrollerField.isAccessible = true

        val interpolator = customInterpolator ?: run {
            val interpolatorField = ViewPager::class.java.getDeclaredField("v0")
            interpolatorField.isAccessible = true
            // Reading with a null receiver means the field is static.
            interpolatorField.get(null) as Interpolator
        }

        val scroller = FixedDurationScroller(context, interpolator)
        scrollerField.set(this, scroller)
    } catch (e: NoSuchFieldException) {
        //Игнорируем
    } catch (e: IllegalArgumentException) {
        //Игнорируем
    } catch (e: IllegalAccessException) {
        //Игнорируем
    }
}

fun SpannableStringBuilder.textAppearance(
    context: Context,
    @StyleRes appearance: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder = apply {
    val span = TextAppearanceSpan(context, appearance)
    // The span covers exactly what builderAction appends: length 5 before and 12 after gives a
    // span over 5 to 12. INCLUSIVE_EXCLUSIVE extends the style to text later inserted at its
    // start.
    val startPos = length
    builderAction()
    val endPos = length
    setSpan(
        span,
        startPos, endPos,
        SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.appendImage(
    imageSpan: ImageSpan
): SpannableStringBuilder = apply {
    // The appended space is a placeholder, and the image span drawn over that last character
    // replaces it visually.
    append(" ")
    setSpan(
        imageSpan,
        length - 1, length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun Appendable.appendChar(
    c: Char,
    @IntRange(from = 1) times: Int = 1
): Appendable = apply {
    // The IntRange annotation is only a lint hint. repeat gives an empty string for 0 and throws
    // for negative counts.
    append(c.toString().repeat(times))
}

fun Appendable.appendSpace(
    @IntRange(from = 1) times: Int = 1
): Appendable = appendChar(' ', times)

fun Appendable.appendDot(
    @IntRange(from = 1) times: Int = 1
): Appendable = appendChar('.', times)

@Deprecated("Использовать View.isVisible")
fun View?.visibleOrGone(visible: Boolean) {
     // With a null receiver, nothing happens.
     this?.visibility = if (visible) View.VISIBLE else View.GONE
}

@Deprecated("Использовать View.isInvisible")
fun View?.visibleOrInvisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Replaces only the alpha byte, so 0xFF112233.withAlpha(128) gives 0x80112233.
 */
@ColorInt
fun Int.withAlpha(@IntRange(from = 0, to = 255) alpha: Int) = ColorUtils.setAlphaComponent(this, alpha)
