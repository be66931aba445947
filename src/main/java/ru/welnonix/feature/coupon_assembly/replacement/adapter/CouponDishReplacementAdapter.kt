/*
 * Shows the dishes a coupon item can be replaced with, one row per CouponAssemblyDishUi, and
 * reports taps back through two callbacks. ListAdapter diffs each submitted list with
 * CouponDishDiffCallback, onCreateViewHolder picks the row layout from the constructor flag, and
 * onBindViewHolder passes each item to the holder's bind. The base holder keeps the last bound
 * dish id and upsale price so that its click listeners, set once in init, always report the row's
 * current item. The subclass reuses the base binding over its own layout and adds a price line.
 */
package ru.welnonix.feature.coupon_assembly.replacement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import coupon.assembly.ui.CouponAssemblyDishUi
import image.loader.ImageRequest
import app.extensions.formatKopecks

import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.ItemDishReplacementCouponBinding
import ru.welnonix.databinding.ItemDishReplacementCouponNewBinding
import ru.welnonix.util.extension.actionIfChanged

class CouponDishReplacementAdapter(
    private val isUpsalePriceEnabled: Boolean,
    private val onItemClickListener: (Long) -> Unit,
    private val onInfoClickListener: (Long, Long?) -> Unit,
) : ListAdapter<CouponAssemblyDishUi, CouponDishReplacementAdapter.CouponDishReplacementViewHolder>(CouponDishDiffCallback()) {

    /**
     * The layout depends only on isUpsalePriceEnabled, never on viewType, so every row in one
     * adapter uses the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponDishReplacementViewHolder {
        return if (isUpsalePriceEnabled) {
            CouponDishReplacementViewHolderNew(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dish_replacement_coupon_new, parent, false)
            )
        } else {
            CouponDishReplacementViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dish_replacement_coupon, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: CouponDishReplacementViewHolder, position: Int) = holder.bind(getItem(position))

    open inner class CouponDishReplacementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding by viewBinding(ItemDishReplacementCouponBinding::bind)
        open val root: View = binding.root
        open val infoIv: ImageView = binding.infoIv
        open val soldOutPlaceholderContainer: FrameLayout = binding.soldOutPlaceholderContainer
        open val checkIv: ImageView = binding.checkIv
        open val dishNameTv: TextView = binding.dishNameTv
        open val dishImageIv: ImageView = binding.dishImageIv
        open val dishImagePlaceholderView: ShimmerFrameLayout = binding.dishImagePlaceholderView

        // Both fields stay null until the first bind, so a click before then does nothing.
        private var dishId: Long? = null
        private var upsalePrice: Long? = null

        init {
            with(binding) {
                root.setOnClickListener { dishId?.let(onItemClickListener) }
                // The info callback gets the upsale price only when the flag is on. With the flag
                // off and a price of 500, it receives (id, null).
                infoIv.setOnClickListener { dishId?.let { onInfoClickListener(it, if ( isUpsalePriceEnabled) upsalePrice else null ) } }
            }
        }

        open fun bind(couponDishUi: CouponAssemblyDishUi) {
            this.dishId = couponDishUi.id
            this.upsalePrice = couponDishUi.upsalePrice
            // A restricted dish turns off clicks on the row and the info icon, and shows the
            // sold-out placeholder instead.
            root.isClickable = couponDishUi.isRestricted.not()
            infoIv.isClickable = couponDishUi.isRestricted.not()
            root.isSelected = couponDishUi.isSelected
            soldOutPlaceholderContainer.isVisible = couponDishUi.isRestricted
            // isInvisible keeps the check icon's space when the row is unselected, so the layout
            // does not shift as the selection changes.
            checkIv.isInvisible = couponDishUi.isSelected.not()
            // The Glide load goes through actionIfChanged, keyed by the image URL, and draws into
            // a ShimmerTarget built from the image view and its shimmer placeholder.
            itemView.actionIfChanged(couponDishUi.imageUrl) {
                Glide
                    .with(itemView)
                    .load(ImageRequest(couponDishUi.imageUrl))
                    .into(ShimmerTarget(dishImageIv, dishImagePlaceholderView))
            }
            dishNameTv.setText(couponDishUi.name)
        }
    }

    inner class CouponDishReplacementViewHolderNew(itemView: View) : CouponDishReplacementViewHolder(itemView) {
        private val binding by viewBinding(ItemDishReplacementCouponNewBinding::bind)

        override val root: View = binding.root
        override val infoIv: ImageView = binding.infoIv
        override val soldOutPlaceholderContainer: FrameLayout = binding.soldOutPlaceholderContainer
        override val checkIv: ImageView = binding.checkIv
        override val dishNameTv: TextView = binding.dishNameTv
        override val dishImageIv: ImageView = binding.dishImageIv
        override val dishImagePlaceholderView: ShimmerFrameLayout = binding.dishImagePlaceholderView

        override fun bind(couponDishUi: CouponAssemblyDishUi) {
            // The title view is read before super.bind. The base bind fills the shared views and
            // stores the id and price used by the click listeners.
            val checkBottomTv = binding.title
            super.bind(couponDishUi)
            // Like the check icon, the price line keeps its space when hidden for a restricted
            // dish.
            checkBottomTv.isInvisible = couponDishUi.isRestricted
            val upsalePrice = couponDishUi.upsalePrice
            // A null price gives empty text. A price of 0 shows "0" in the secondary text colour.
            // Any other value is passed through formatKopecks and shown in the primary colour.
            val (text,color) =  if (upsalePrice != null) {
                if (upsalePrice == 0L) {
                    Pair(itemView.context.getString(R.string.coupon_assembly_upsale_price, "0"),
                        itemView.context.getThemeAttrColor(R.attr.colorTextSecondary)
                    )
                } else {
                    Pair(itemView.context.getString(R.string.coupon_assembly_upsale_price, upsalePrice.formatKopecks()),
                        itemView.context.getThemeAttrColor(R.attr.colorTextPrimary))
                }
            } else {
                // A colour of 0 is fully transparent, but the text is empty anyway.
                Pair("", 0)
            }
            checkBottomTv.setText(text)
            checkBottomTv.setTextColor(color)
        }
    }

}
