package ru.welnonix.common.ui.custom_view.scroll

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * Vertical scroll container of the app's scrolling screens; it scrolls inside coordinator layouts
 * and around nested lists.
 */
open class BaseScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs)
