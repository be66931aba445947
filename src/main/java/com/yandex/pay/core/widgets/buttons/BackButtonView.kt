/*
 * An image view made clickable and focusable to act as a back button, with 12dp padding, a 48dp
 * minimum size and the AppCompat up description.
 */
package com.yandex.pay.core.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import com.yandex.pay.core.design.extensions.dpToPx

/**
 * The back arrow at the top of a screen. Screens set the click listener that goes back.
 */
public class BackButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // An image given in XML is kept, and only a view without one gets the AppCompat back
        // arrow.
        if (drawable == null) {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        }
        val padding = 12.dpToPx
        setPadding(padding, padding, padding, padding)
        minimumWidth = 48.dpToPx
        minimumHeight = 48.dpToPx
        contentDescription = context.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
        isClickable = true
        isFocusable = true
    }
}
