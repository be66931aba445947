/*
 * A full-size overlay FrameLayout that inflates a card layout and runs an alert's lifecycle from
 * attach to removal. Attaching sets the enter animation. When it ends, the show listener fires
 * and, unless duration is 0 or Long.MAX_VALUE, a runnable is posted that after duration fires
 * pre-hide and plays the exit animation. The exit animation's end and a swipe dismissal both lead
 * to removeFromParent, which hides the view and 100 ms later detaches it and fires the hide
 * listener. runningAnimation holds the pending auto-hide so close clicks, swipes and touch-downs
 * can cancel it, and touch-up reschedules it.
 */
package ru.welnonix.common.message_controller.alerter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.CardItemBinding3
import message.MessageButton
import message.MessageLeftIcon
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.R

class AlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Animation.AnimationListener,
    SwipeToDismissTouchListener.Listener {

    /**
     * Inflated with this view as parent, so the card's views become children of this FrameLayout.
     */
    private val binding = CardItemBinding3.inflate(LayoutInflater.from(context), this)

    /**
     * Given this view as listener on attach; its start and end drive visibility and the auto-hide
     * timer.
     */
    private val enterAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.category_title_alpha)
    /**
     * Reused across hide calls; its listener is replaced each time hide runs.
     */
    private val exitAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.category_subtitle_alpha)
    private var onShowListener: (() -> Unit)? = null
    private var onHideListener: (() -> Unit)? = null
    private var onPreHideListener: (() -> Unit)? = null
    private var onCloseBtnClickListener: (() -> Unit)? = null
    /**
     * The pending auto-hide runnable; null until the first schedule. Each schedule replaces it.
     */
    private var runningAnimation: Runnable? = null

    /**
     * Derived from duration by its setter; when true, startHideAnimation schedules nothing.
     */
    private var enableInfiniteDuration = false

    // 0 or Long.MAX_VALUE keeps the alert on screen until it is dismissed
    var duration: Long = DISPLAY_TIME_IN_MILLISECONDS
        set(value) {
            enableInfiniteDuration = value == 0L || value == Long.MAX_VALUE
            field = value
        }

    init {
        isHapticFeedbackEnabled = true
        // Fills the container, so the card is placed inside it by its own margin and this view's
        // padding.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Largest Z, so this view draws over siblings in the container that have lower Z.
        ViewCompat.setTranslationZ(this, Float.MAX_VALUE)

        // Cancels the pending auto-hide first so the timer cannot start hide again. Then pre-hide,
        // the close listener and the exit animation run in that order.
        binding.image.setOnClickListener {
            removeCallbacks(runningAnimation)
            onPreHideListener?.invoke()
            onCloseBtnClickListener?.invoke()
            hide()
        }
    }

    /**
     * Plays the exit animation and detaches through removeFromParent when it ends. Card clicks are
     * switched off as soon as it starts, so the fading card cannot be tapped.
     */
    private fun hide() {
        try {
            exitAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.card.setOnClickListener(null)
                    binding.card.isClickable = false
                }

                override fun onAnimationEnd(animation: Animation) {
                    removeFromParent()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // Skips a restart while the exit animation is already running, e.g. when close is
            // pressed twice.
            if (!exitAnimation.hasStarted() || exitAnimation.hasEnded()) {
                startAnimation(exitAnimation)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Setting GONE also hides every child through the setVisibility override. The delayed removal
     * checks parent when it runs, so a second call after removal does nothing and fires no second
     * hide listener.
     */
    private fun removeFromParent() {
        clearAnimation()
        visibility = GONE

        postDelayed({
            if (parent != null) {
                try {
                    (parent as ViewGroup).removeView(this)

                    if (onHideListener != null) {
                        onHideListener?.invoke()
                    }
                } catch (e: Exception) {
                    Logger.e("Cannot remove from parent layout")
                }
            }
        }, CLEAN_UP_DELAY_MILLIS.toLong())
    }

    /**
     * Schedules hide after duration ms, 3000 by default. With an infinite duration nothing is
     * scheduled, and the alert stays until it is closed, swiped or cleared.
     */
    private fun startHideAnimation() {
        if (!enableInfiniteDuration) {
            runningAnimation = Runnable {
                if (onPreHideListener != null) {
                    onPreHideListener?.invoke()
                }
                hide()
            }

            postDelayed(runningAnimation, duration)
        }
    }

    /**
     * Adds the top system-bar or display-cutout inset to the existing top padding, e.g. padding 8
     * plus inset 24 gives 32. Root insets are read only once attached; before that the work waits
     * for the first attach, and the listener removes itself so it runs once. Every call adds the
     * inset again.
     */
    fun applyTopInset() {
        if (isAttachedToWindow) {
            val insets = ViewCompat.getRootWindowInsets(this)?.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            // Missing insets count as 0, leaving the padding unchanged.
            val top = insets?.top ?: 0
            setPadding(paddingLeft, paddingTop + top, paddingRight, paddingBottom)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    val insets = ViewCompat.getRootWindowInsets(this@AlertView)?.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                                or WindowInsetsCompat.Type.displayCutout()
                    )
                    val top = insets?.top ?: 0
                    setPadding(paddingLeft, paddingTop + top, paddingRight, paddingBottom)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

    fun enableSwipeToDismiss() {
        // Swipes on the card use their own listener. A dismissal cancels the timer, fires pre-hide
        // and goes straight to removeFromParent without the exit animation. Touches are forwarded
        // to this view's onTouch to pause and resume the timer.
        val itemsView = SwipeToDismissTouchListener(binding.card, object : SwipeToDismissTouchListener.Listener {
            override fun canDismiss(): Boolean = true

            override fun onTouch(view: View, down: Boolean) {
                this@AlertView.onTouch(view, down)
            }

            override fun onDismiss(view: View) {
                removeCallbacks(runningAnimation)
                if (onPreHideListener != null) {
                    onPreHideListener?.invoke()
                }
                removeFromParent()
            }
        })

        binding.card.setOnTouchListener(itemsView)
    }

    /**
     * The exit animation gets its own listener in hide, so these callbacks come only from the
     * enter animation. The show listener fires first, then the auto-hide timer starts.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (onShowListener != null) {
            onShowListener?.invoke()
        }

        startHideAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {}

    /**
     * Shows this view and, through the setVisibility override, its children as the enter animation
     * begins; skipped in the layout editor.
     */
    override fun onAnimationStart(animation: Animation) {
        if (!isInEditMode) {
            visibility = VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set on each attach and cleared on detach, so an alert detached early no
        // longer fires show or schedules auto-hide from the enter animation.
        enterAnimation.setAnimationListener(this)
        setAnimation(enterAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        enterAnimation.setAnimationListener(null)
    }

    /**
     * Callback of this view's own Listener: removes the card child, leaving the empty overlay in
     * place.
     */
    override fun onDismiss(view: View) {
        removeView(binding.card)
    }

    override fun canDismiss(): Boolean {
        return true
    }

    /**
     * Touch down pauses auto-hide. Release schedules a new full duration, e.g. holding the card
     * for 10 s and letting go gives another 3000 ms by default.
     */
    override fun onTouch(view: View, down: Boolean) {
        if (down) {
            removeCallbacks(runningAnimation)
        } else {
            startHideAnimation()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Reports a click for every touch event that reaches this view, then lets FrameLayout
        // handle the event.
        super.performClick()
        return super.onTouchEvent(event)
    }

    /**
     * Takes a color resource id, not a color value, and tints the card background with its state
     * list.
     */
    fun setAlertBackgroundColor(@ColorRes color: Int) {
        binding.card.backgroundTintList = context.getColorStateList(color)
    }

    fun setButton(messageButton: MessageButton?) {
        binding.button.apply {
            // A null button hides the view, and its click listener then does nothing.
            visibility = if (messageButton == null) GONE else VISIBLE
            text = messageButton?.buttonText
            setOnClickListener {
                messageButton?.buttonListener?.invoke()
            }
        }
    }

    fun setCLoseBtnClickListener(listener: () -> Unit) {
        onCloseBtnClickListener = listener
    }

    /**
     * A non-null icon shows both the close image and the shimmer with that drawable. Null hides
     * both and keeps the old drawable.
     */
    fun setCloseIcon(@DrawableRes closeIcon: Int?) {
        closeIcon?.let {
            binding.image.setImageResource(it)
        }

        binding.shimmer.visibility = if (closeIcon != null) VISIBLE else GONE
        binding.image.visibility = if (closeIcon == null) GONE else VISIBLE
    }

    fun setLeftIcon(leftIcon: MessageLeftIcon?) {
        // The left image shows the icon when one is given. shimmer2 gets a click listener and is
        // shown only when the icon has a listener.
        binding.image2.visibility = if (leftIcon != null) VISIBLE else GONE

        leftIcon?.let {
            binding.image2.visibility = VISIBLE
            binding.image2.setImageResource(it.leftIconRes)
        } ?: run {
            binding.image2.visibility = GONE
        }

        // With no listener, the previous click listener stays, but shimmer2 is hidden below.
        leftIcon?.leftIconListener?.let { listener ->
            binding.shimmer2.setOnClickListener {
                listener.invoke()
            }
        }

        binding.shimmer2.visibility = if (leftIcon?.leftIconListener == null) GONE else VISIBLE
    }

    /**
     * Clicks go to the card rather than this full-size overlay, so taps outside the card do not
     * reach the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.card.setOnClickListener(listener)
    }

    fun setOnHideListener(listener: () -> Unit) {
        onHideListener = listener
    }

    fun setOnShowListener(listener: () -> Unit) {
        onShowListener = listener
    }

    fun setPreHideListener(listener: () -> Unit) {
        onPreHideListener = listener
    }

    /**
     * Resolves the resource once and applies it to both text views, the button text and tint, and
     * the left icon filter.
     */
    fun setPrimaryColor(@ColorRes primaryColorRes: Int) {
        val primaryColor = ContextCompat.getColor(context, primaryColorRes)

        binding.textView2.setTextColor(primaryColor)
        binding.textView.setTextColor(primaryColor)
        binding.button.setTextColor(primaryColor)
        binding.image2.setColorFilter(primaryColor)
        binding.button.backgroundTintList = ColorStateList.valueOf(primaryColor)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        binding.textView.apply {
            // A null or blank subtitle hides the view; the text is still set.
            visibility = if (subtitle.isNullOrBlank()) GONE else VISIBLE
            text = subtitle
        }
    }

    fun setText(@StringRes textId: Int) {
        setText(context.getString(textId))
    }

    fun setTopMargin(marginSize: Int) {
        // Assumes the card's parent gives it MarginLayoutParams. Reassigning the params makes the
        // card pick up the new margin.
        val params = binding.card.layoutParams as MarginLayoutParams
        params.topMargin = marginSize
        binding.card.layoutParams = params
    }

    /**
     * Propagates to each direct child, so hiding this view also hides the card's views.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        children.forEach {
            it.setVisibility(visibility)
        }
    }

    fun setText(text: CharSequence) {
        binding.textView2.apply {
            // Blank text hides the main text view.
            this.visibility = if (text.isNotBlank()) VISIBLE else GONE
            this.text = text
        }
    }

    companion object {
        /**
         * Default auto-hide delay.
         */
        private const val DISPLAY_TIME_IN_MILLISECONDS = 3000L
        /**
         * Delay in removeFromParent between hiding the view and detaching it.
         */
        private const val CLEAN_UP_DELAY_MILLIS = 100
    }
}
