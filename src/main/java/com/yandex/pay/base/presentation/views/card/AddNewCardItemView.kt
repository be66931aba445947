/*
 * Builds a fixed-height, horizontally inset row that hosts the card-list footer layout and behaves
 * as a button. The init block creates a ConstraintLayout sized from design dimensions, adds it to
 * this FrameLayout, and then inflates the footer binding into it. Clicks set on this view go to
 * the inflated root, not to the outer frame.
 */
package com.yandex.pay.base.presentation.views.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.base.databinding.YpayViewCardListItemFooterBinding
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable

internal class AddNewCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val contentLayout: ConstraintLayout
    private val binding: YpayViewCardListItemFooterBinding

    /**
     * Routes the listener to the inflated root, so the tappable area is the one carrying the
     * ripple and the button accessibility role.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    init {
        contentLayout = ConstraintLayout(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(DesignResources.dimen.ypay_card_item_height)
            ).apply {
                // The same design inset is applied to the left and right, with no vertical margin.
                resources.getDimensionPixelSize(DesignResources.dimen.ypay_grid_24).let { margin ->
                    setMargins(margin, 0, margin, 0)
                }
            }
        }.also(::addView)
        // Runs after addView, so the footer is inflated into a container that is already attached
        // to this frame.
        binding = YpayViewCardListItemFooterBinding.inflate(LayoutInflater.from(context), contentLayout)

        binding.root.apply {
            // Makes accessibility services announce the row as a button.
            setAccessibilityNodeClass(Button::class.java)
            // The ripple is a foreground, so it draws over the footer content.
            foreground = getCompatDrawable(DesignResources.drawable.ypay_ripple_card)
        }
    }
}
