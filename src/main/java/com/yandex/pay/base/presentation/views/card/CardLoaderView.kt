/*
 * Draws a loading placeholder that matches the card row geometry: a ShimmerFrameLayout with the
 * card item height and grid_24 side insets, added to this FrameLayout. The inner layout carries
 * the card border, while the outer frame carries the ripple and clickability.
 */
package com.yandex.pay.base.presentation.views.card

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable

internal class CardLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val contentLayout: ShimmerFrameLayout

    init {
        // Uses the same height and margins as CardItemView, so swapping the loader for real rows
        // keeps the list layout the same.
        contentLayout = ShimmerFrameLayout(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(DesignResources.dimen.ypay_card_item_height)
            ).apply {
                resources.getDimensionPixelSize(DesignResources.dimen.ypay_grid_24).let { margin ->
                    setMargins(margin, 0, margin, 0)
                }
            }
        }.also(::addView)

        // The border is set on the inner layout, so it follows the inset bounds and not the
        // full-width frame.
        contentLayout.background = ResourcesCompat.getDrawable(
            resources,
            DesignResources.drawable.ypay_bg_card_border,
            context.theme
        )

        // The ripple and click handling sit on the outer frame, which spans the full width
        // including the side margins.
        foreground = getCompatDrawable(DesignResources.drawable.ypay_ripple_card)
        isClickable = true
        isFocusable = true
    }
}
