/*
 * Builds and binds the dish cards of the menu list. createViewHolder makes one Holder per card,
 * and bind fills it from a DishMenuItem. The holder keeps the last bound item in menuItem. The
 * click listeners are set once in init and read that field when a click happens, so they act on
 * whichever item is currently bound and do nothing before the first bind. bind renders the image,
 * name, cart count and favorite state. It then shows either the price and taste or weight block
 * when restrictionType is NONE, or a restriction overlay with footer text otherwise.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.extensions.getString2
import image.loader.ImageRequest as ImageUrlModel
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import app.ui.binding.DishCardBinding as ItemMenuDishBinding
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.menu.list.items.DishAvailability2
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.util.applyRuLocale
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.getString
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class DishMenuItemController(
    private val onItemClickListener: (dish: IDish, clickOnCart:Boolean) -> Unit,
    private val onAddToFavsClickListener: (dish: IDish) -> Unit,
    private val onRemoveFromFavsClickListener: (dish: IDish) -> Unit,
) : BindableItemController<DishMenuItem, DishMenuItemController.Holder>() {

    /**
     * The adapter identity is the dish's Long id, returned through getMenuItemId.
     */
    override fun getItemId(data: DishMenuItem): Any = getMenuItemId(data)

    protected fun getMenuItemId(data: DishMenuItem): Long = data.id

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    inner class Holder(
        parent: ViewGroup,
    ) : BindableViewHolder<DishMenuItem>(parent, R.layout.dish_card) {

        private val binding by viewBinding { ItemMenuDishBinding.bind(itemView) }
        var menuItem: DishMenuItem? = null
            private set

        @StringRes
        private fun getDishPriceRes(data: DishMenuItem): Int {
            // Worked example: with isDefaultPrice false and type PARENT the result is
            // dish_price_prefix. With isDefaultPrice false and any other type it is
            // menu_category_product_price_item. Both strings are formatted with data.price.
            return if (data.isDefaultPrice || data.dishOptionType == DishOptionType.PARENT) {
                R.string.dish_price_prefix
            } else {
                R.string.menu_category_product_price_item
            }
        }

        private fun renderDishCount(cartAmountBadge: Int) {
            // The text is always set, but a count of 0 or below hides the badge.
            binding.captionText.text = cartAmountBadge.toString()
            binding.captionText.isVisible = cartAmountBadge > 0
        }

        private fun renderDishImage(imageUrl: String) {
            // The Glide load is passed as the block to actionIfChanged, keyed on the image URL.
            binding.imageMain.actionIfChanged(imageUrl) {
                Glide.with(binding.imageMain.context)
                    .load(ImageUrlModel(imageUrl))
                    .into(ShimmerTarget(binding.imageMain, binding.shimmerLoading))
            }
        }

        private fun renderDishInfoBlock(data: DishMenuItem) {
            binding.oldPriceText.text = itemView.getString(getDishPriceRes(data), data.price)
            // A null tasteCount counts as 0. For example, tasteCount 3 shows the plural taste
            // caption and hides titleText, while 1 or null falls through to the weight branch.
            if ((data.tasteCount ?: 0) > 1) {
                val value = data.tasteCount ?: 0
                binding.headerLayout.visibility = View.VISIBLE
                // Plural resources come from the context returned by applyRuLocale, so that
                // context's configuration picks the plural form for value.
                binding.subCaptionText.text = itemView.context.applyRuLocale().resources
                    .getQuantityString(R.plurals.menu_dish_tastes, value, value)
                binding.titleText.visibility = View.GONE
            } else {
                binding.headerLayout.isVisible = false
                // Holders are recycled, so each branch sets the visibility of both headerLayout
                // and titleText rather than relying on the previous bind.
                binding.titleText.isVisible = true
                // weight is a String. "250" with a non-blank unit shows the weight line, while a
                // non-integer such as "12.5" or an empty string parses to 0 and hides it.
                if ((data.weight.toIntOrNull() ?: 0) > 0 && data.unitValue.isNotBlank()) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = itemView.getString(R.string.dish_weight,data.weight,data.unitValue)
                } else {
                    binding.titleText.isVisible = false
                }
            }
        }

        private fun renderFavoriteButtonState(data: DishMenuItem) {
            binding.favoriteControl.isVisible = data.showHeart
            binding.favoriteControl.dishState = data.favoriteState
        }

        private fun setVisibleViewsByRestricted(isRestricted: Boolean) {
            // Disabling the root stops a restricted card from firing the root click listener.
            binding.root.isEnabled = !isRestricted
            binding.overlayFrame.isVisible = isRestricted
            binding.footerText.isVisible = isRestricted
            binding.contentLayout.isVisible = !isRestricted
        }

        init {
            // The whole card reports clickOnCart false, and the imageBadge reports true.
            binding.root.setOnClickListener { menuItem?.let { onItemClickListener.invoke(it.rawIDish,false) } }
            binding.imageBadge.setOnClickListener { menuItem?.let { onItemClickListener.invoke(it.rawIDish,true) } }
            binding.favoriteControl.setOnClickListener {
                menuItem?.let {
                    // The add or remove callback is chosen from isFavorite, not from
                    // favoriteState.
                    if (it.isFavorite) {
                        onRemoveFromFavsClickListener(it.rawIDish)
                    } else {
                        onAddToFavsClickListener(it.rawIDish)
                    }
                }
            }
        }

        override fun bind(data: DishMenuItem) {
            // The item is stored before rendering so the click listeners always see the current
            // item.
            menuItem = data

            renderDishImage(data.imageUrl)
            binding.priceText.text = data.name

            renderDishCount(data.cartAmountBadge)
            renderFavoriteButtonState(data)
            // The shimmer flag swaps subCaptionText and iconView against shimmerOverlay.
            binding.subCaptionText.isVisible = !data.isTasteCountShimmerVisible
            binding.iconView.isVisible = !data.isTasteCountShimmerVisible
            binding.shimmerOverlay.isVisible = data.isTasteCountShimmerVisible

            setVisibleViewsByRestricted(data.restrictionType != DishAvailability2.NONE)

            if (data.restrictionType == DishAvailability2.NONE) {
                renderDishInfoBlock(data)
            } else {
                // For a restricted item the info block is skipped, and only the footer is filled
                // from restrictionType.title.
                binding.footerText.text = getString2(data.restrictionType.title)
            }
        }

        // This uses the same more-than-one threshold as renderDishInfoBlock. It is false when
        // nothing has been bound yet.
        val isDishWithTaste: Boolean
            get() {
                return (menuItem?.tasteCount ?: 0) > 1
            }
    }

    companion object
}
