/*
 * Displays coupon search results in a RecyclerView, using ListAdapter diffing over
 * CouponSearchItemUi rows. getItemViewType maps each row to one of three types: 0 for a header, 2
 * for a coupon with an expiration date, and 1 for other coupons. onCreateViewHolder and
 * onBindViewHolder switch on these same numbers, so the three must stay in sync. Coupon holders
 * highlight the matched substrings in the title and load the image with Glide. Taps report the
 * coupon id to clickCouponListener.
 */
package ru.welnonix.feature.coupon.list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextConstraintBinding
import ru.welnonix.databinding.ItemCouponsListPersonalBinding
import ru.welnonix.databinding.ItemCouponsListCommonBinding
import com.bumptech.glide.Glide
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.format

internal class CouponSearchAdapter(
    private var clickCouponListener: (Long) -> Unit
) : ListAdapter<CouponSearchItemUi, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<CouponSearchItemUi>() {
        /**
         * Rows are matched by id alone, so every HeaderItem, all of which have id 0, matches any
         * other header.
         */
        override fun areItemsTheSame(oldItem: CouponSearchItemUi, newItem: CouponSearchItemUi): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CouponSearchItemUi, newItem: CouponSearchItemUi): Boolean {
            // The field check leaves out imageUrl and foundSubstrings. Price goes through the same
            // `as? GeneralPrice` cast, so two non-GeneralPrice prices both become null and count
            // as equal.
            val isEqual = oldItem is CouponSearchItemUi.CouponSearchCommonItemUi
                    && newItem is CouponSearchItemUi.CouponSearchCommonItemUi
                    && oldItem.id == newItem.id
                    && oldItem.expirationDate == newItem.expirationDate
                    && oldItem.title == newItem.title
                    && (oldItem.price as? GeneralPrice) == (newItem.price as? GeneralPrice)

            // Fallback to object equality if not equal
            return isEqual.takeIf { it }
                ?: (oldItem == newItem)
        }
    }
) {
    companion object {}

    // Example: a common item with expirationDate set gives 2, one with null gives 1, and
    // HeaderItem gives 0.
    override fun getItemViewType(position: Int): Int {
        // Get the item at the position to determine its type
        return when (val item = currentList[position]) {
            is CouponSearchItemUi.HeaderItem -> 0  // Header item type
            else -> {
                // Determine if it's a common or personal coupon
                when {
                    (item as? CouponSearchItemUi.CouponSearchCommonItemUi)?.expirationDate != null -> 2  // Personal coupon
                    else -> 1  // Common coupon
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 0 binds nothing, because the header's text is set once in its holder's init.
        when (getItemViewType(position)) {
            1 -> { // Common Coupon
                val item = currentList[position] as CouponSearchItemUi.CouponSearchCommonItemUi
                (holder as CommonCouponViewHolder).bind(item)
                // Set click listener explicitly
                holder.itemView.setOnClickListener {
                    clickCouponListener(item.id)
                }
            }
            2 -> { // Personal Coupon
                val item = currentList[position] as CouponSearchItemUi.CouponSearchCommonItemUi
                (holder as CouponPersonalViewHolder).bind(item)
                // Set click listener explicitly
                holder.itemView.setOnClickListener {
                    clickCouponListener(item.id)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> EmptyStateViewHolder(ImageTextConstraintBinding.inflate(inflater, parent, false))
            1 -> CommonCouponViewHolder(ItemCouponsListCommonBinding.inflate(inflater))
            2 -> CouponPersonalViewHolder(ItemCouponsListPersonalBinding.inflate(inflater))
            else -> CommonCouponViewHolder(ItemCouponsListCommonBinding.inflate(inflater))
        }
    }

    private class EmptyStateViewHolder(
        binding: ImageTextConstraintBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.labelText.text = itemView.context.getText(R.string.coupon_list_title_empty)
        }
    }

    private class CommonCouponViewHolder(private val binding: ItemCouponsListCommonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var boundData: CouponSearchItemUi.CouponSearchCommonItemUi? = null

        fun bind(data: CouponSearchItemUi.CouponSearchCommonItemUi) {
            // Rebinding is skipped only when the very same item instance was bound last, because
            // equality here is by reference.
            if (data == boundData) return
            boundData = data

            val highlightedText = SpannableString(data.title)
            // Each IntRange is inclusive, but setSpan takes an exclusive end, hence last + 1. For
            // example, 2..4 becomes span [2, 5) over characters 2, 3 and 4. A range outside the
            // title makes setSpan throw IndexOutOfBoundsException.
            data.foundSubstrings.forEach { match ->
                highlightedText.setSpan(
                    ForegroundColorSpan(itemView.resources.getColor(R.color.text_highlighted)),
                    match.first,
                    match.last + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // The highlighted title goes into subtitleText here, while the personal holder uses
            // footerText.
            binding.subtitleText.text = highlightedText
            binding.pictureIv.actionIfChanged(data.imageUrl) {
                Glide
                    .with(itemView.context)
                    .load(ImageRequest(it))
                    .into(ShimmerTarget(binding.pictureIv, binding.pictureShimmerView))
            }
        }
    }

    private class CouponPersonalViewHolder(private val binding: ItemCouponsListPersonalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var data: CouponSearchItemUi.CouponSearchCommonItemUi? = null

        fun bind(data: CouponSearchItemUi.CouponSearchCommonItemUi) {
            if (data == this.data) return
            this.data = data

            val highlightedText = SpannableString(data.title)
            data.foundSubstrings.forEach { match ->
                highlightedText.setSpan(
                    ForegroundColorSpan(itemView.resources.getColor(R.color.text_highlighted)),
                    match.first,
                    match.last + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            binding.footerText.text = highlightedText
            // The date views hide when expirationDate is null. Since type 2 is chosen only for
            // non-null dates, they normally show.
            binding.expirationDateTv.visibility = if (data.expirationDate != null) View.VISIBLE else View.GONE
            binding.hourglassIv.visibility = if (data.expirationDate != null) View.VISIBLE else View.GONE
            // The date is formatted with the pattern "d MMMM" and inserted into the
            // coupon_expiration_tag string.
            binding.expirationDateTv.text = itemView.context.getString(R.string.coupon_expiration_tag, data.expirationDate?.let { expiration ->
                expiration.format("d MMMM") })
            // Unlike the common holder, this one starts a Glide load on every bind that passes the
            // equality check, without comparing imageUrl.
            Glide
                .with(itemView.context)
                .load(ImageRequest(data.imageUrl))
                .into(ShimmerTarget(binding.pictureIv, binding.pictureShimmerView)
            )
        }
    }
}
