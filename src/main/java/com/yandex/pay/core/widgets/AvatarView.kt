/*
 * Round avatar image driven by an AvatarStateView. The constructor sets up the round background
 * and clipping, then shows the placeholder. Each later assignment to stateView renders again: a
 * null avatar falls back to the placeholder, and a non-empty name fills the accessibility
 * description.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.strings.R as StringResources

/**
 * Avatar badge based on simple [AppCompatImageView].
 */
internal class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var defaultPlaceholder: Int = DesignResources.drawable.ypay_ic_avatar_placeholder

    @Volatile
    var stateView: AvatarStateView = AvatarStateView.DEFAULT_STATE
        set(value) {
            field = value
            // Rendering runs on every assignment, even when the new state equals the old one.
            render(field)
        }

    init {
        // Clips the image to the view's outline, which comes from the round background set on the
        // next line.
        clipToOutline = true
        background = context.getCompatDrawable(DesignResources.drawable.ypay_bg_avatar_round)
        setImageDrawable(context.getCompatDrawable(defaultPlaceholder))
    }

    private fun render(stateView: AvatarStateView) {
        setImageDrawable(
            stateView.avatar ?: ResourcesCompat.getDrawable(resources, defaultPlaceholder, context.theme)
        )
        // A null or empty name does not touch contentDescription, so any earlier description stays
        // in place.
        if (!stateView.userName.isNullOrEmpty()) {
            contentDescription = context.getString(
                StringResources.string.ypay_accessibility_user_account_format,
                stateView.userName
            )
        }
    }
}
