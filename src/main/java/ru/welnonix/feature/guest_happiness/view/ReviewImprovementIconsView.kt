/*
 * Shows a row of small tinted icons loaded from URLs, and hides itself when there is nothing to
 * show. Setting iconUrls rebuilds the flexbox container with one 16dp ImageView per URL. Each
 * ImageView is handed to Glide, whose listener collapses an icon that fails to load and shows one
 * that loads. The view's own visibility comes first from whether the URL list is empty, and then
 * from whether any of the new icons is visible.
 */
package ru.welnonix.feature.guest_happiness.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.FlexboxContainerBinding
import extensions.dpToPxRounded
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor

@StabilityInferred(parameters = 0)
class ReviewImprovementIconsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Width and height of each icon in dp, converted to rounded pixels separately for each
         * icon.
         */
        const val ICON_SIZE_DP = 16
    }

    private val binding: FlexboxContainerBinding =
        FlexboxContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each assignment rebuilds all icons from scratch, even when the same list is assigned again.
     */
    var iconUrls: List<String> = emptyList()
        set(value) {
            field = value
            renderIcons()
        }

    init {
        orientation = VERTICAL
    }

    private fun loadImage(view: ImageView, url: String) {
        Glide.with(view.context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed icon is set to GONE so it takes no space. Returning false still
                    // lets Glide apply its own failure handling to the target.
                    view.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    view.visibility = View.VISIBLE
                    return false
                }
            })
            .into(view)
    }

    private fun renderIcons() {
        // An empty list hides this view and skips the rebuild, so the previous icons stay in the
        // container while it is hidden.
        isVisible = iconUrls.isNotEmpty()
        if (isVisible) {
            binding.tagsContainer.removeAllViews()
            iconUrls.indices.forEach {
                val iconView = ImageView(context).also { imageView ->
                    imageView.layoutParams = LayoutParams(
                        ICON_SIZE_DP.dpToPxRounded(),
                        ICON_SIZE_DP.dpToPxRounded()
                    )
                }
                binding.tagsContainer.addView(iconView)
                loadImage(iconView, iconUrls[it])
                // Every icon is tinted with the theme's colorSecondaryRed attribute color,
                // whatever the colors of the loaded drawable.
                iconView.setColorFilter(context.getThemeAttrColor(R.attr.colorSecondaryRed))
            }
            // The row stays shown only while at least one icon is visible
            val isAnyImageVisible = binding.tagsContainer.children.any { it.isVisible }
            // A new ImageView starts visible, and the later Glide callbacks change only that
            // icon's visibility, never this view's.
            isVisible = isAnyImageVisible
        }
    }
}
