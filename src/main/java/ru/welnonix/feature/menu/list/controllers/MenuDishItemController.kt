/*
 * Binds one dish row of a menu list built on EasyAdapter. The controller creates Holders and gives
 * the adapter an item id, while each Holder renders a MenuDishItem into the dish_item layout and
 * forwards clicks to the three callbacks passed to the controller. bind stores the item before
 * rendering, so the click listeners registered once in init always read the latest bound item, and
 * before the first bind they do nothing. Any restriction other than NONE hides the price and
 * weight block, disables row clicks and shows the restriction title instead.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.welnonix.databinding.DishItemBinding
import ru.welnonix.R
import ru.welnonix.common.ui.images.ImageUrlModel
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.feature.menu.list.items.DishRestriction
import ru.welnonix.feature.menu.list.items.MenuDishItem
import ru.welnonix.util.extension.formatString
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.loadImage
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class MenuDishItemController(
    private val onItemClickListener: (dishId: Long) -> Unit,
    private val onAddToFavsClickListener: (dishId: Long) -> Unit,
    private val onRemoveFromFavsClickListener: (dishId: Long) -> Unit
) : BindableItemController<MenuDishItem, MenuDishItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(parent)

    /**
     * The adapter's id for this row comes from e(), while the click callbacks are given i().
     */
    override fun getItemId(data: MenuDishItem): Long =
        data.e()

    inner class Holder(parent: ViewGroup) : BindableViewHolder<MenuDishItem>(parent, R.layout.dish_item) {

        private val binding = DishItemBinding.bind(itemView)
        // The listeners set in init read this field, so they act on whichever item was bound last;
        // it stays null until the first bind.
        private var menuItem: MenuDishItem? = null

        init {
            binding.root.setOnClickListener {
                menuItem?.let { item -> onItemClickListener.invoke(item.i()) }
            }
            binding.favoriteDishControl.setOnClickListener {
                menuItem?.let { item ->
                    if (item.o()) {
                        onRemoveFromFavsClickListener.invoke(item.i())
                    } else {
                        onAddToFavsClickListener.invoke(item.i())
                    }
                }
            }
        }

        @StringRes
        private fun getDishPriceRes(data: MenuDishItem): Int {
            // The two-tier price string is chosen when n() is true or d() is SIZE_PARENT; any
            // other option type with n() false gets the one-tier string.
            val twoTierCondition = data.n() ||
                data.d() == DishOptionType.SIZE_PARENT
            return if (twoTierCondition) {
                R.string.dish_item_price
            } else {
                R.string.dish_item_price_one_tier
            }
        }

        private fun renderDishCount(cartAmountBadge: Int) = with(binding) {
            dishCountTv.text = cartAmountBadge.toString()
            // A count of zero or less hides the badge, though its text is still set.
            dishCountTv.isVisible = cartAmountBadge > 0
        }

        private fun renderDishImage(imageUrl: String) = with(binding) {
            // The block handed to loadImage builds a Glide request for the URL into a
            // ShimmerTarget that pairs the image view with the shimmer view.
            dishImageIv.loadImage(imageUrl) {
                Glide.with(dishImageIv.context)
                    .load(ImageUrlModel(imageUrl))
                    .into(ShimmerTarget(dishImageIv, dishShimmerView))
            }
        }

        private fun renderDishInfoBlock(data: MenuDishItem) = with(binding) {
            dishPriceTv.text = itemView.formatString(getDishPriceRes(data), data.h())
            // Weight shows only when m() parses as a positive integer and l() is not blank: "250"
            // shows, while "0", "" or "2.5" hide the line. The raw string m() is formatted, not
            // the parsed number.
            val weight = data.m().toIntOrNull()
            if (weight != null && weight > 0 && data.l().isNotBlank()) {
                dishWeightTv.isVisible = true
                dishWeightTv.text = itemView.formatString(
                    R.string.dish_weight,
                    data.m(),
                    data.l()
                )
            } else {
                dishWeightTv.isVisible = false
            }
        }

        private fun renderFavoriteButtonState(data: MenuDishItem) = with(binding.favoriteDishControl) {
            isVisible = data.k()
            setFavorite(data.o())
            setLoading(data.q())
        }

        private fun setVisibleViewsByRestricted(isRestricted: Boolean) = with(binding) {
            // A disabled root does not fire its click listener, so restricted dishes never reach
            // the item click callback.
            root.isEnabled = !isRestricted
            disableBackgroundView.isVisible = isRestricted
            restrictedTv.isVisible = isRestricted
            dishInfoBlock.isVisible = !isRestricted
        }

        override fun bind(data: MenuDishItem) {
            menuItem = data
            renderDishImage(data.f())
            binding.dishNameTv.text = data.g()
            renderDishCount(data.c())
            renderFavoriteButtonState(data)
            setVisibleViewsByRestricted(data.j() != DishRestriction.NONE)
            // Only unrestricted items get the info block rendered; restricted items show the title
            // resource of their restriction instead.
            if (data.j() == DishRestriction.NONE) {
                renderDishInfoBlock(data)
            } else {
                binding.restrictedTv.text = getString(data.j().title)
            }
        }
    }
}
