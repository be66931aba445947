/*
 * Renders a coupon screen's list of CouponListState entries in a RecyclerView. getItemViewType
 * maps each state subtype to an integer view type, onCreateViewHolder inflates the matching
 * binding into a holder, and onBindViewHolder casts the state and the holder back to their
 * concrete types and fills them. All these methods, and getItemCount, read the constructor's
 * itemUis list by position, so that list and the view types derived from it must stay aligned.
 * Coupon rows pass their id to couponClickListener, while empty-state and action rows run the
 * lambda carried by their state.
 */
package ru.welnonix.feature.coupon.list

import ru.welnonix.databinding.ItemCouponsListEmptyPersonalBinding
import app.ui.binding.GridContainerBinding
import app.ui.binding.GridLayoutBinding
import ru.welnonix.databinding.ItemCouponsListPersonalBinding
import app.ui.binding.SingleButtonBinding
import ru.welnonix.databinding.ItemCouponsListCommonBinding
import ru.welnonix.databinding.CouponsListHeaderItemBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.util.DateFormatter
import ru.welnonix.util.ModelUtil

/**
 * Item count and every position lookup come from itemUis rather than from a submitted list, so
 * showing different content means building a new adapter around a new list.
 */
internal class CouponListAdapter(
    private val itemUis: List<CouponListState>,
    private val couponClickListener: (couponId: Long) -> Unit
) :
    ListAdapter<CouponListState, RecyclerView.ViewHolder>(CouponItemDiffCallback()) {

    /**
     * View type ids must be distinct because onCreateViewHolder and onBindViewHolder dispatch on
     * them; their numeric order carries no meaning, for example 4 is the personal empty state.
     */
    companion object {
        internal const val VIEW_TYPE_HEADER = 0
        internal const val VIEW_TYPE_EMPTY_STATE = 1
        internal const val VIEW_TYPE_SHIMMER = 2
        internal const val VIEW_TYPE_ACTIVE_ITEM = 3
        internal const val VIEW_TYPE_PRIVATE_ITEM = 5
        internal const val VIEW_TYPE_ACTION_ITEM = 6
        internal const val VIEW_TYPE_PERSONAL_EMPTY_STATE = 4
    }

    override fun getItemViewType(position: Int): Int {
        val item = itemUis[position]
        // Any state not matched by the branches above, including ErrorMessage2, falls to
        // VIEW_TYPE_PERSONAL_EMPTY_STATE.
        return when (item) {
            is CouponListState.Header2 -> { VIEW_TYPE_HEADER }
            is CouponListState.CouponItem -> { VIEW_TYPE_ACTIVE_ITEM }
            is CouponListState.ExpiringCouponItem -> { VIEW_TYPE_PRIVATE_ITEM }
            is CouponListState.ActionItem -> { VIEW_TYPE_ACTION_ITEM }
            is CouponListState.Empty2 -> { VIEW_TYPE_EMPTY_STATE }
            is CouponListState.Loading -> { VIEW_TYPE_SHIMMER }
            else -> { VIEW_TYPE_PERSONAL_EMPTY_STATE }
        }
    }

    override fun getItemCount(): Int = itemUis.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> CouponsHeaderViewHolder(
                CouponsListHeaderItemBinding.inflate(inflater, parent, false)
            )

            // Empty2 and Loading states get a plain GenericViewHolder, and onBindViewHolder has no
            // branch for them, so their inflated layouts are shown without per-item data.
            VIEW_TYPE_EMPTY_STATE -> GenericViewHolder(
                GridLayoutBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_SHIMMER -> GenericViewHolder(
                GridContainerBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_ACTIVE_ITEM -> CouponsItemViewHolder(
                ItemCouponsListCommonBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_PRIVATE_ITEM -> PrivateCouponItemViewHolder(
                ItemCouponsListPersonalBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_ACTION_ITEM -> ActionItemViewHolder(
                SingleButtonBinding.inflate(inflater, parent, false)
            )

            else -> { // emptyState
                // Reached for view type 4 and for any type not listed above.
                CouponsEmptyStatePersonalViewHolder(
                    ItemCouponsListEmptyPersonalBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Deriving the type again from the position and casting both item and holder relies on
        // getItemViewType and onCreateViewHolder pairing each type with the same holder class.
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                val item = itemUis[position] as CouponListState.Header2
                (holder as CouponsHeaderViewHolder).apply {
                    bind(item)
                }
            }

            VIEW_TYPE_ACTIVE_ITEM -> {
                val item = itemUis[position] as CouponListState.CouponItem
                (holder as CouponsItemViewHolder).apply {
                    bind(item)
                    // The listener is reassigned on every bind, so a recycled holder reports the
                    // id of the item now at this position rather than an earlier one.
                    itemView.setOnClickListener { couponClickListener.invoke(item.id) }
                }
            }

            VIEW_TYPE_PRIVATE_ITEM -> {
                val item = itemUis[position] as CouponListState.ExpiringCouponItem
                (holder as PrivateCouponItemViewHolder).apply {
                    bind(item)
                    itemView.setOnClickListener { couponClickListener.invoke(item.id) }
                }
            }

            VIEW_TYPE_PERSONAL_EMPTY_STATE -> {
                // Every state reaching this branch must be ErrorMessage2; the cast throws
                // ClassCastException for any other subtype that getItemViewType sent to the
                // default type.
                val item = itemUis[position] as CouponListState.ErrorMessage2
                (holder as CouponsEmptyStatePersonalViewHolder).apply {
                    bind(
                        text = item.text,
                        btnText = item.btnText,
                        actionClickListener = item.action
                    )
                }
            }

            VIEW_TYPE_ACTION_ITEM -> {
                val item = itemUis[position] as CouponListState.ActionItem
                (holder as ActionItemViewHolder).apply {
                    bind(
                        highlighted = item.highlighted,
                        item.action
                    )
                }
            }
        }
    }

    /**
     * Shows a title plus a caption that appears only when it has visible text.
     */
    class CouponsHeaderViewHolder(private val binding: CouponsListHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CouponListState.Header2) {
            binding.run {
                secondText.text = item.title
                captionTv.text = item.caption
                // isNotBlank hides the caption for empty or whitespace-only text, so a caption of
                // "  " is hidden.
                captionTv.isVisible = item.caption.isNotBlank()
            }
        }
    }

    private class CouponsItemViewHolder(private val binding: ItemCouponsListCommonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var data: CouponListState.CouponItem? = null

        fun bind(data: CouponListState.CouponItem): ShimmerTarget {
            return binding.run {
                this@CouponsItemViewHolder.data = data
                subtitleText.text = data.title
                // Visibility and text are both set on each bind so a recycled row never keeps the
                // previous coupon's price; with a null price the view is hidden and its text
                // cleared.
                priceTv.isVisible = data.price != null
                priceTv.text = if (data.price != null) {
                    itemView.context.getString(
                        R.string.rub_rup,
                        ModelUtil.getThousandsSeparatedString(data.price.getActualPriceAsString())
                    )
                } else ""

                // RoundedCorners(8) rounds the bitmap's corners with an 8-pixel radius before the
                // image reaches the ShimmerTarget built from pictureIv and pictureShimmerView.
                Glide.with(itemView.context)
                    .load(ImageRequest(data.imgUrl))
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(8)
                        )
                    ).into(ShimmerTarget(pictureIv, pictureShimmerView))
            }
        }
    }

    /**
     * Shows a message and an optional action button whose click runs the state's own lambda.
     */
    private class CouponsEmptyStatePersonalViewHolder(private val binding: ItemCouponsListEmptyPersonalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            text: String,
            btnText: String,
            actionClickListener: () -> Unit
        ) {
            binding.apply {
                label.text = text
                // Only an empty btnText hides the button; a whitespace-only label such as " "
                // still shows it, unlike the header's blank check.
                actionBtn.isVisible = btnText.isNotEmpty()
                actionBtn.text = btnText
                actionBtn.setOnClickListener { actionClickListener.invoke() }
            }
        }
    }

    private class PrivateCouponItemViewHolder(private val binding: ItemCouponsListPersonalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var data: CouponListState.ExpiringCouponItem? = null

        fun bind(data: CouponListState.ExpiringCouponItem): ShimmerTarget {
            return binding.run {
                this@PrivateCouponItemViewHolder.data = data
                footerText.text = data.title
                priceTv.isVisible = data.price != null
                priceTv.text = if (data.price != null) {
                    itemView.context.getString(
                        R.string.rub_rup,
                        ModelUtil.getThousandsSeparatedString(data.price.getActualPriceAsString())
                    )
                } else ""

                // Each word of the formatted date starts with a capital letter
                titleText.text = data.expireAt?.let {
                    // The formatted date is split on single spaces and each piece has its first
                    // character uppercased, so a result like "5 may" becomes "5 May" while digits
                    // stay unchanged. A null expireAt shows the personal_coupon string instead.
                    itemView.context.getString(
                        R.string.coupon_until_date,
                        DateFormatter.formatDate(it, "d MMMM").split(" ")
                            .joinToString(separator = " ") { s -> s.replaceFirstChar { c -> c.uppercaseChar() } })
                } ?: itemView.context.getString(R.string.personal_coupon)

                Glide.with(itemView.context)
                    .load(ImageRequest(data.imgUrl))
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(8)
                        )
                    ).into(ShimmerTarget(pictureIv, pictureShimmerView))
            }
        }
    }

    /**
     * A single button that runs the item's action, with highlighted switching between a full-size
     * container and a padded wrap-content one.
     */
    private class ActionItemViewHolder(private val binding: SingleButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            highlighted: Boolean,
            actionClickListener: () -> Unit
        ) {
            binding.apply {
                actionButton.setOnClickListener { actionClickListener.invoke() }
                // Both branches set padding and layout params, so a recycled holder never keeps
                // the other mode's layout.
                if (highlighted) {
                    // Highlighted mode removes all padding and lets the container fill its parent
                    // in both directions.
                    container.setPadding(0, 0, 0, 0)
                    container.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                } else {
                    // getDimension returns a float in pixels and toInt truncates it, so 10.5
                    // becomes 10; only the top padding is set.
                    container.setPadding(
                        0, itemView.context.resources.getDimension(R.dimen.gap_10).toInt(), 0, 0
                    )
                    // In this mode the height wraps the content, so the row takes only the
                    // button's height plus the top gap.
                    container.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    }

    /**
     * Holds a binding's root without binding any data; used for view types whose layouts need no
     * per-item content.
     */
    private class GenericViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
