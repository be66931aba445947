/*
 * Shows coupons as grid cards in a RecyclerView, each with a name, a medium-size image and, for
 * private and partner coupons, a validity line coloured by status. The list given at construction
 * goes into an AsyncListDiffer, which owns the current list: getItemCount and getItem read from
 * it, and DIFF_CALLBACK decides which rows change when a list is submitted. onCreateViewHolder
 * builds a CouponViewHolder, and onBindViewHolder passes it the item, the shared click callback
 * and the margin flag. A recycled holder has its image reset to the placeholder.
 */
package ru.welnonix.ui.adapter.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.util.DateUtil
import ru.welnonix.util.images.LoadImageUtil

/**
 * couponList may be null, and the differ then starts with an empty list; withRightAddedMargin
 * false makes every bound card drop its right margin.
 */
class CouponGridAdapter(
    couponList: List<ICouponDish>?,
    private val withRightAddedMargin: Boolean,
    private val mListener: (ICouponDish) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The differ is built on this adapter, so the row changes it works out are sent straight back
     * here as item-level notifications.
     */
    private val asyncListDiffer = AsyncListDiffer(this, DIFF_CALLBACK)

    private var recyclerView: RecyclerView? = null

    init {
        // This is the first submit into an empty differ, so the list is applied at once without a
        // background diff.
        asyncListDiffer.submitList(couponList)
    }

    /**
     * currentList is replaced as a whole on each submit, and position must be within its size.
     */
    private fun getItem(position: Int) = asyncListDiffer.currentList[position]

    override fun getItemCount() = asyncListDiffer.currentList.size

    inner class CouponViewHolder(
        private val mItemView: View
    ) : RecyclerView.ViewHolder(mItemView) {

        /**
         * Sets the period line's colour and text and the disabled overlay from the coupon's
         * additional status. YELLOW and GREEN show the range from activeFrom to expireAt with the
         * overlay hidden. RED shows the overlay and a coming-to-an-end text instead of dates.
         */
        private fun applyAdditionalStatus(
            coupon: ICouponDish,
            period: TextView,
            disabledLayout: View
        ) {
            coupon.additionalStatus?.let { status ->
                when (status) {
                    CouponDish.CouponAdditionalStatus.YELLOW -> {
                        disabledLayout.visibility = View.GONE
                        period.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.card_yellow_color
                            )
                        )
                        period.text = itemView.context.getString(
                            R.string.title_coupon_period,
                            DateUtil.formatDate(coupon.activeFrom),
                            DateUtil.formatDate(coupon.expireAt)
                        )
                    }

                    CouponDish.CouponAdditionalStatus.RED -> {
                        disabledLayout.visibility = View.VISIBLE
                        period.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.card_main_red_color
                            )
                        )
                        period.text = itemView.context.getString(R.string.title_coming_to_an_end)
                    }

                    CouponDish.CouponAdditionalStatus.GREEN -> {
                        period.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.card_green_color
                            )
                        )
                        period.text = itemView.context.getString(
                            R.string.title_coupon_period,
                            DateUtil.formatDate(coupon.activeFrom),
                            DateUtil.formatDate(coupon.expireAt)
                        )
                        disabledLayout.visibility = View.GONE
                    }
                }
            } ?: run {
                // Without a status the overlay and the period line are hidden, and the colour
                // falls back to the GREEN one.
                disabledLayout.visibility = View.GONE
                period.visibility = View.GONE
                period.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.card_green_color
                    )
                )
            }
        }

        /**
         * The card's layout params are changed in place, and only when they carry margins.
         */
        private fun resetRightMargin() {
            val cardItem = itemView.findViewById<CardView>(R.id.itemCouponGridCardView)
            if (cardItem.layoutParams is ViewGroup.MarginLayoutParams) {
                (cardItem.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            }
        }

        fun bind(
            coupon: ICouponDish,
            listener: (ICouponDish) -> Unit,
            withRightAddedMargin: Boolean
        ) {
            // The margin is only ever cleared, never restored, so with the flag true the layout's
            // own right margin stays as inflated.
            if (!withRightAddedMargin) resetRightMargin()
            // The listener is set again on each bind so that a reused holder reports the coupon it
            // shows now.
            mItemView.setOnClickListener {
                listener.invoke(coupon)
            }
            itemView.findViewById<TextView>(R.id.itemCouponGridName).text = coupon.name
            // The placeholder drawable is shown while the medium-size image loads and stays if
            // loading fails.
            LoadImageUtil.builder(itemView.context).apply {
                load(coupon.getImageUrl(ImageSizeType.MEDIUM_SIZE))
                error(R.drawable.bk_placeholder)
                placeholder(R.drawable.bk_placeholder)
                crossFade()
                into(imageView)
            }
            val period = itemView.findViewById<TextView>(R.id.itemCouponGridPeriod)
            val disableLayout = itemView.findViewById<View>(R.id.itemCouponGridDisableView)
            // Other coupon types hide both the period line and the overlay.
            if (coupon.type === CouponDish.CouponType.PRIVATE || coupon.type === CouponDish.CouponType.PARTNER) {
                // This is set before applying the status because the three status branches leave
                // visibility alone; only the no-status case hides the line again.
                period.visibility = View.VISIBLE

                applyAdditionalStatus(coupon, period, disableLayout)
            } else {
                disableLayout.visibility = View.GONE
                period.visibility = View.GONE
            }
        }

        /**
         * The view is looked up again on each access, from both bind and onViewRecycled.
         */
        val imageView: ImageView
            get() = itemView.findViewById(R.id.itemCouponGridImage)
    }

    companion object {
        /**
         * getItemViewType is not overridden, so every row gets the default type 0, which is this
         * value.
         */
        const val COUPON_ITEM_TYPE = 0

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ICouponDish>() {
            override fun areItemsTheSame(item1: ICouponDish, item2: ICouponDish): Boolean {
                // Rows are matched by id, so a coupon whose id stays the same is treated as the
                // same row even if other fields change.
                return item1.id == item2.id
            }

            override fun areContentsTheSame(
                item1: ICouponDish,
                item2: ICouponDish,
            ): Boolean {
                // Contents count as equal only when both names and both image URLs are non-null
                // and match. For example, two items named "A" with the same URL are equal, but if
                // either name is null the row counts as changed and is rebound on every submit.
                // Status and dates are not compared.
                return item1.getImageUrl() != null && item2.getImageUrl() != null && item1.name != null && item2.name != null
                        && item1.name == item2.name
                        && item1.getImageUrl() == item2.getImageUrl()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders of any other class are left unbound.
        when (holder) {
            is CouponViewHolder -> {
                val item = getItem(position)
                holder.bind(item, mListener, withRightAddedMargin)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            COUPON_ITEM_TYPE -> {
                return CouponViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_new_coupon_grid, parent, false)
                )
            }

            else -> {
                // Any viewType other than COUPON_ITEM_TYPE ends here.
                throw UnsupportedOperationException(" UnsupportedOperationException viewType: $viewType")
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The reference is held only while the adapter is attached and is cleared on detach.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CouponViewHolder) {
            // The image goes back to the placeholder so that a reused holder does not show the
            // last coupon's picture before its new image loads.
            holder.imageView.setImageResource(R.drawable.bk_placeholder)
        }
    }
}
