/*
 * Shows one promo banner in a menu list: the controller inflates one of two shimmer layouts, and
 * its holder loads the banner image with Glide into that layout's image view while a shimmer view
 * stands in until loading ends. Clicks are debounced and report the item last passed to `bind`, so
 * the holder keeps that item in a field between binding and clicking.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ShapeShimmerBinding
import app.ui.binding.ShimmerShapeBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.menu.promo.MenuPromoActionType
import ru.welnonix.feature.menu.list.items.BannerMenuItem
import ru.welnonix.feature.menu.list.listener.BannersRequestListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class BannerController(
    private val onBannerClick: (BannerMenuItem) -> Unit,
    private val alternateLayout: Boolean = true
) : BindableItemController<BannerMenuItem, BannerController.BannerViewHolder>() {

    /**
     * The banner's own id keys the item, so the adapter treats entries with the same id as the
     * same row.
     */
    override fun getItemId(data: BannerMenuItem) = data.id

    override fun createViewHolder(parent: ViewGroup): BannerViewHolder {
        // `alternateLayout` chooses the binding; the holder only needs the root, so either layout
        // works as long as it has the ids looked up below.
        val b = inflateBinding(alternateLayout, parent)
        return BannerViewHolder(b)
    }

    /**
     * Both bindings share the ViewBinding type, so one holder class serves either layout.
     */
    private fun inflateBinding(alternateLayout: Boolean, parent: ViewGroup): ViewBinding =
        if (alternateLayout) ShimmerShapeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        else ShapeShimmerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    inner class BannerViewHolder(binding: ViewBinding) :
        BindableViewHolder<BannerMenuItem>(binding.root) {
        // Null until the first `bind`; a click before then does nothing.
        private var item: BannerMenuItem? = null
        // Looked up by id rather than through the binding because the two layouts have different
        // binding classes; null if the inflated layout lacks the id.
        private val imageView: ImageView? = itemView.findViewById(R.id.image)
        private val shimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.shimmer)

        init {
            // Registered once per holder; the listener reads `item` when clicked, so it always
            // reports the data from the latest `bind`.
            itemView.setOnClickListenerWithDebounce { dispatchClick() }
        }

        private fun dispatchClick() {
            item?.let { onBannerClick.invoke(it) }
        }

        override fun bind(data: BannerMenuItem) {
            item = data
            bindImage(data)
        }

        private fun bindImage(b: BannerMenuItem) {
            val (bannerImageView, shimmer) = imageView to shimmerLayout
            // Without both views there is nowhere to load into, so the image request is skipped.
            if (bannerImageView == null || shimmer == null) return

            bannerImageView.apply {
                // Clips the image to the view's outline, so the picture takes the rounded or
                // custom shape of its background.
                clipToOutline = true
                Glide
                    .with(context)
                    .load(
                        if (b.type == MenuPromoActionType.OREVO) R.drawable.img_banner_bonus_card
                        else b.imageUrl
                    )
                    .listener(BannersRequestListener(shimmer, this))
                    .into(ShimmerTarget(this, shimmer))
            }
        }
    }
}
