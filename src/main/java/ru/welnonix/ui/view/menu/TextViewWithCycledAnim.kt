/*
 * Shows the strings of one array resource one at a time, swapping them with an endless pair of
 * view animations that starts when the view is attached to a window. Each constructor loads the
 * array and shows its first entry. startAnimation applies the font and builds two animations whose
 * end listeners start each other. The in animation's start listener advances a wrapping index into
 * that array.
 */
package ru.welnonix.ui.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ru.welnonix.R

class TextViewWithCycledAnim : TextView {
    /**
     * Filled from the same resource array by every constructor, so startAnimation can read it
     * without an initialization check.
     */
    lateinit var texts: Array<String>

    private var currentTextPosition = 0

    constructor(context: Context) : super(context) {
        texts = getContext().resources.getStringArray(R.array.splash_text_circle)
        // The array must hold at least one string, because index 0 is read here before any
        // animation runs.
        text = texts[currentTextPosition]
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        texts = getContext().resources.getStringArray(R.array.splash_text_circle)
        text = texts[currentTextPosition]
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        texts = getContext().resources.getStringArray(R.array.splash_text_circle)
        text = texts[currentTextPosition]
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach builds and starts a fresh animation pair, replacing whatever animation the
        // view was running.
        startAnimation()
    }

    // Loops endlessly: the out animation hides the current text, the in animation shows the next one.
    fun startAnimation() {
        typeface = ResourcesCompat.getFont(context, R.font.display_regular)
        val inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        val outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bot)
        // Delays the out animation by 1000 ms, so each text stays readable for a second before it
        // leaves.
        outAnimation.startOffset = 1000
        outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Each listener starts the other animation, so the cycle has no exit of its own
                // and runs until the view's animation is replaced or cleared.
                startAnimation(inAnimation)
                // Hides the view once the outgoing text is gone; the in animation's start callback
                // makes it visible again with the new string.
                visibility = View.INVISIBLE
            }

        })
        inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Wraps the index: with three texts, position 2 goes to 0, while 0 goes to 1 and 1
                // goes to 2.
                currentTextPosition = if (currentTextPosition >= texts.size - 1) {
                    0
                } else {
                    ++currentTextPosition
                }
                text = texts[currentTextPosition]
                visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                startAnimation(outAnimation)
            }

        })
        // The cycle begins by removing the text set in the constructor, so the second string is
        // the first one brought in.
        startAnimation(outAnimation)
    }
}
