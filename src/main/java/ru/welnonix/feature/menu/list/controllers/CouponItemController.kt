/*
 * Shows a coupon card with an image, a name and a price in an EasyAdapter list. The holder keeps
 * the last bound item, so the image's click listener, set once, passes that item to onCouponClick.
 * bind fills the texts, then starts a Glide load into a ShimmerTarget tied to the image and
 * shimmer views, while BannersRequestListener watches the request.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.extensions.getFormattedString
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.ItemMenuCouponBinding
import ru.welnonix.feature.menu.list.items.CouponMenuItem
import ru.welnonix.feature.menu.list.listener.BannersRequestListener
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class CouponItemController(private val onCouponClick: (CouponMenuItem) -> Unit) :
    BindableItemController<CouponMenuItem, CouponItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    /**
     * The coupon's own id is used, so a coupon keeps its identity when its name, price or image
     * changes.
     */
    protected open fun toStableId(data: CouponMenuItem): Any = data.id

    override fun getItemId(data: CouponMenuItem) = toStableId(data)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<CouponMenuItem>(parent, R.layout.item_menu_coupon) {
        private val binding: ItemMenuCouponBinding by viewBinding(ItemMenuCouponBinding::bind)
        // Stays null until the first bind, so earlier clicks are ignored.
        private var data: CouponMenuItem? = null

        init {
            binding.couponIv.setOnClickListener {
                data?.let { onCouponClick(it) }
            }
        }

        private fun setupBanner(item: CouponMenuItem): ShimmerTarget {
            with(binding) {
                // The image is clipped to its view's outline, so it follows the view's outline
                // shape.
                couponIv.clipToOutline = true

                return Glide.with(itemView.context)
                    .load(item.imageUrl)
                    .listener(BannersRequestListener(couponSh, couponIv))
                    .into(ShimmerTarget(couponIv, couponSh))
            }
        }

        override fun bind(data: CouponMenuItem) {
            this.data = data

            with(binding) {
                titleText.text = data.name
                // The price is inserted into the rubble_sign_template format string.
                subtitleText.text = getFormattedString(R.string.rubble_sign_template, data.price)
            }

            // The target that setupBanner returns is not kept here.
            setupBanner(data)
        }
    }
}
