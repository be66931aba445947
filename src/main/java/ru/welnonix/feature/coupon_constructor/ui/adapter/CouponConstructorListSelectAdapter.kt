/*
 * Shows a list of DishViewDTO items as selectable cells and reports taps back through the listener
 * callback. ListAdapter diffs each submitted list with DishDiffCallback. onCreateViewHolder
 * inflates the same cell layout for every view type, and onBindViewHolder hands the item at the
 * position to the holder's bind. The holder keeps the bound item, so the click listener set once
 * in init passes the tapped view and the current item to the callback.
 */
package ru.welnonix.feature.coupon_constructor.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import h9.ImageGlideUrl
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.feature.coupon_constructor.view_dto.DishViewDTO
import ub.DishDiffCallback
import ud.loadImage

class CouponConstructorListSelectAdapter(
    private val listener: (View, DishViewDTO) -> Unit
) : ListAdapter<DishViewDTO, RecyclerView.ViewHolder>(DishDiffCallback()) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder ignores viewType and only creates SelectListItemViewHolder, so the
        // cast below always matches.
        val item = getItem(position)
        (holder as SelectListItemViewHolder).bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SelectListItemViewHolder(parent)
    }

    inner class SelectListItemViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.coupon_constructor_fragment_item_choose_good,
            parent,
            false
        )
    ) {
        /**
         * Replaced on every bind. It is null until the first bind, and a tap before then does
         * nothing.
         */
        private var dishDto: DishViewDTO? = null

        private val checkmarkIv = itemView.findViewById<ImageView>(
            R.id.coupon_constructor_good_check_mark
        )
        private val itemIv = itemView.findViewById<ImageView>(
            R.id.coupon_constructor_good_image
        )
        private val titleTv = itemView.findViewById<TextView>(
            R.id.coupon_constructor_good_title
        )
        private val container = itemView.findViewById<ConstraintLayout>(
            R.id.coupon_constructor_good_cell
        )
        private val shimmerView = itemView.findViewById<ShimmerFrameLayout>(
            R.id.coupon_constructor_good_shimmer
        )

        init {
            // Registered once per holder, not on each bind. It reads dishDto at tap time, so a
            // recycled holder reports the item it currently shows rather than an older one.
            container.setOnClickListener {
                (dishDto?.let { viewDto ->
                    listener(
                        it,
                        viewDto
                    )
                })
            }
        }

        fun bind(item: DishViewDTO) {
            dishDto = item
            val count = item.count
            // Example: count 0 leaves the cell inactive with the checkmark hidden, while count 2
            // activates it and shows the checkmark. A negative count also reads as unselected.
            val activated = count > 0
            container.isActivated = activated
            checkmarkIv.isVisible = activated
            // The lambda loads the same URL through Glide into a ShimmerTarget built from the
            // image view and the shimmer view; loadImage decides when it runs.
            itemIv.loadImage(item.imageUrl) {
                Glide
                    .with(itemIv.context)
                    .load(ImageGlideUrl(item.imageUrl))
                    .into(
                        ShimmerTarget(
                            itemIv,
                            shimmerView
                        )
                    )
            }
            titleTv.text = item.name
        }
    }
}
