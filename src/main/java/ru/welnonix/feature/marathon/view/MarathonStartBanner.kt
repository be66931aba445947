/*
 * Start banner that shows a title and a remote image, which is loaded through Glide into a
 * ShimmerTarget that pairs the badge icon with its shimmer layout.
 */
package ru.welnonix.feature.marathon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.extensions.isSmallScreen
import app.ui.binding.ShimmerItemBinding
import com.bumptech.glide.Glide
import image.loader.ImageRequest as ImageUrlModel
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.util.extension.actionIfChanged

class MarathonStartBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes this frame's child.
     */
    private val binding = ShimmerItemBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String = ""
        set(value) {
            field = value
            binding.titleText.text = value
        }

    var imageUrl: String = ""
        set(value) {
            field = value
            binding.badgeIcon.actionIfChanged(value) {
                Glide.with(binding.badgeIcon.context)
                    .load(ImageUrlModel(value))
                    .into(ShimmerTarget(binding.badgeIcon, binding.shimmerLayout))
            }
        }

    init {
        // Picks one of two text appearances from isSmallScreen. The text color is set afterwards,
        // so it overrides any color that the chosen appearance brings.
        TextViewCompat.setTextAppearance(binding.titleText, context.isSmallScreen().let {
            if (it) 2132018106 else 2132018105
        })
        binding.titleText.setTextColor(
            context.getThemeAttrColor(2130968899)
        )
    }
}
