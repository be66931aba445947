/*
 * A clickable black rounded frame that stacks a centered title-over-subtitle column and a 32dp
 * indeterminate progress on top of each other. All display goes through the state property: each
 * assignment stores the value and calls render. render sets both texts, hides an empty subtitle
 * and, by the state's kind, sets enablement, alpha and whether the texts or the progress are
 * visible. The title from the XML attribute is folded into the state as the last step of init, and
 * that assignment is the first render. updateState swaps only the kind and keeps the texts.
 */
package com.yandex.pay.core.widgets.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.dpToPx
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.show
import com.yandex.pay.core.typography.R as TypographyResources

/**
 * The main action button of a screen: a title, an optional subtitle under it, and a progress in
 * place of both while loading.
 */
public class MainButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        typeface = Typeface.DEFAULT_BOLD
        maxLines = 1
    }

    private val subTitleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        maxLines = 1
    }

    /**
     * This is the column that LOADING makes invisible while the progress shows.
     */
    private val textContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(subTitleView)
    }

    /**
     * Starts GONE, and the first render in init then hides or shows it by state.
     */
    private val progress = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = View.GONE
    }

    /**
     * Assigning a new state renders it at once.
     */
    public var state: MainButtonStateView = MainButtonStateView.DEFAULT_STATE
        set(value) {
            field = value
            render(value)
        }

    init {
        minimumHeight = 56.dpToPx
        background = GradientDrawable().apply {
            setColor(Color.BLACK)
            cornerRadius = context.resources.getDimension(TypographyResources.dimen.ypay_button_corner_radius)
        }
        addView(
            textContainer,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        // Added after the text column, so the progress draws on top of it, and both are centered.
        addView(
            progress,
            LayoutParams(32.dpToPx, 32.dpToPx, Gravity.CENTER)
        )
        isClickable = true
        isFocusable = true
        // A missing attribute gives an empty title, and the rest of the default state is kept.
        state = state.copy(title = extractTitleString(attrs))
    }

    private fun extractTitleString(attrs: AttributeSet?): String {
        // Reads with no default style attribute or resource, and recycles the TypedArray in
        // finally even if reading throws.
        val array = context.obtainStyledAttributes(attrs, DesignResources.styleable.MainButton, 0, 0)
        return try {
            array.getString(DesignResources.styleable.MainButton_ypay_main_button_title)
        } finally {
            array.recycle()
        } ?: ""
    }

    private fun render(state: MainButtonStateView) {
        titleView.text = state.title
        subTitleView.text = state.subTitle
        if (state.subTitle.isNullOrEmpty()) subTitleView.hide() else subTitleView.show()
        when (state.state) {
            MainButtonStateView.State.ENABLED -> {
                isEnabled = true
                isClickable = true
                alpha = ENABLED_ALPHA
                textContainer.visibility = View.VISIBLE
                progress.hide()
            }
            MainButtonStateView.State.DISABLED -> {
                isEnabled = false
                isClickable = false
                alpha = DISABLED_ALPHA
                textContainer.visibility = View.VISIBLE
                progress.hide()
            }
            MainButtonStateView.State.LOADING -> {
                // Keeps its size while the texts make room for the progress.
                isClickable = false
                // isEnabled is not touched here, so LOADING keeps the enablement the previous
                // state left: after DISABLED the button stays disabled but at full alpha.
                alpha = ENABLED_ALPHA
                textContainer.visibility = View.INVISIBLE
                progress.show()
            }
        }
    }

    public fun updateState(state: MainButtonStateView.State) {
        // An unchanged state is not re-rendered.
        if (this.state.state == state) {
            return
        }
        // copy keeps title and subtitle, and the setter re-renders with the new kind.
        this.state = this.state.copy(state = state)
    }

    private companion object {
        const val ENABLED_ALPHA = 1f
        /**
         * DISABLED fades the whole button, texts and background, to 40% opacity.
         */
        const val DISABLED_ALPHA = 0.4f
    }
}
