/*
 * Binds one improvement option as a clickable tile with a label, an icon loaded by Glide,
 * enabled-dependent colors and a background tint that marks selection. A click does not change the
 * tile itself. It sends the listener a copy of the bound option with selected flipped, so the tile
 * only changes when it is bound again with new data.
 */
package ru.welnonix.feature.guest_happiness.controller

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.ImageTextConstraintBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import app.review.ui.ImprovementOption
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class ImprovementReviewItemController(
    private val defaultBackgroundColor: Int,
    private val onItemSelectedListener: (selectedItem: ImprovementOption) -> Unit
) : BindableItemController<ImprovementOption, ImprovementReviewItemController.Holder>() {

    /**
     * Uses the option's own id, so items are matched by that id across updates.
     */
    override fun getItemId(data: ImprovementOption): String = data.id

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<ImprovementOption>(parent, R.layout.item_review_improvement) {

        private val binding = ImageTextConstraintBinding.bind(itemView)

        // Replaced on every bind; the click handler reads it to build the toggled copy.
        private lateinit var item: ImprovementOption

        init {
            binding.root.setOnClickListener {
                onItemSelectedListener(item.copy(selected = !item.selected))
            }
        }

        override fun bind(data: ImprovementOption) {
            bindItem(data)
        }

        fun bindItem(data: ImprovementOption) {
            item = data
            binding.labelText.text = data.name
            loadIcon(data.iconUrl)
            bindEnableFields(data.enabled)
            bindSelectFields(data.selected)
        }

        private fun loadIcon(iconUrl: String) {
            // Cleared first so a recycled holder does not keep the previous option's icon while
            // the new one loads.
            binding.iconImage.setImageDrawable(null)
            Glide.with(itemView.context)
                .load(iconUrl)
                .listener(object : RequestListener<Drawable> {
                    // Hides the icon view when loading fails; returning false leaves Glide's own
                    // failure handling in place.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.iconImage.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Makes the view visible again, since a failure on an earlier bind may
                        // have hidden it; returning false lets Glide set the drawable itself.
                        binding.iconImage.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(binding.iconImage)
        }

        // Enabled tiles use textPrimaryInverseColor for the label and controlsPrimaryColor for the
        // icon, while disabled ones use textPrimaryColor and iconsPrimaryColor. A disabled root
        // view does not fire its click listener on touch.
        private fun bindEnableFields(enabled: Boolean) {
            val iconColorAttr = if (enabled) R.attr.controlsPrimaryColor else R.attr.iconsPrimaryColor
            val textColorAttr = if (enabled) R.attr.textPrimaryInverseColor else R.attr.textPrimaryColor
            binding.labelText.setTextColor(itemView.context.getThemeAttrColor(textColorAttr))
            binding.iconImage.setColorFilter(itemView.context.getThemeAttrColor(iconColorAttr))
            binding.root.isEnabled = enabled
        }

        private fun bindSelectFields(selected: Boolean) {
            // Selected tiles use controlsSelectedColor; the others use the color attribute passed
            // to the constructor.
            val backgroundColor = if (selected) R.attr.controlsSelectedColor else defaultBackgroundColor
            binding.root.backgroundTintList = ColorStateList.valueOf(itemView.context.getThemeAttrColor(backgroundColor))
        }
    }
}
