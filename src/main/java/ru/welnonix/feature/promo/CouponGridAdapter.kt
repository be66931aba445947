/*
 * Shows coupon dishes as a grid in a RecyclerView, with each new list diffed in the background by
 * an AsyncListDiffer. The adapter owns the differ and reads every position from it. For each item
 * it passes the coupon, the click callback and the margin flag to CouponGridViewHolder. The holder
 * fills the title and loads the image. For PRIVATE coupons only, it also shows a date line or an
 * expired overlay, chosen by the additional status. Holders are reused, so each bind sets the
 * visibility of the subtitle and the overlay again, and a recycled holder gets its image reset to
 * the placeholder.
 */
package ru.welnonix.feature.promo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import image.loader.ImageLoader2

import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.databinding.ItemCouponGridBinding
import ru.welnonix.domain.model.coupon.CouponAdditionalStatus
import ru.welnonix.domain.model.coupon.CouponType
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.util.BuildConfigUtil
import ru.welnonix.util.DateFormatter

/**
 * A null list leaves the adapter empty. When withRightAddedMargin is false, every bind sets the
 * card's right margin to 0; when it is true, the inflated margin is kept.
 */
class CouponGridAdapter(
    list: List<ICouponDish>?,
    private val withRightAddedMargin: Boolean,
    private val mListener: (ICouponDish) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Shared by all adapter instances, since it holds no state.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ICouponDish>() {

            override fun areItemsTheSame(
                oldItem: ICouponDish,
                newItem: ICouponDish
            ): Boolean = hasSameId(oldItem, newItem)

            override fun areContentsTheSame(
                oldItem: ICouponDish,
                newItem: ICouponDish
            ): Boolean = hasSameContent(oldItem, newItem)

            // Contents count as equal only when both names and both image URLs are non-null and
            // equal. An item missing either one is always treated as changed and is rebound, even
            // if nothing else differs.
            fun hasSameContent(
                oldItem: ICouponDish,
                newItem: ICouponDish
            ): Boolean {
                return oldItem.imageUrl != null &&
                        newItem.imageUrl != null &&
                        oldItem.name != null &&
                        newItem.name != null &&
                        oldItem.name == newItem.name &&
                        oldItem.imageUrl == newItem.imageUrl
            }

            // Identity is the id alone, so a coupon whose name or image changes is updated in
            // place instead of being removed and reinserted.
            fun hasSameId(
                oldItem: ICouponDish,
                newItem: ICouponDish
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * getItemCount and getItem both read differ.currentList, so positions always match the list
     * the differ has last dispatched to the adapter.
     */
    private val differ: AsyncListDiffer<ICouponDish> = AsyncListDiffer(this, diffCallback)
    private var recyclerView: RecyclerView? = null


    init {
        // This runs after differ is set up above. The first list has nothing to diff against, so
        // its items simply arrive as inserts.
        differ.submitList(list)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CouponGridViewHolder is ever created, so any other holder type would just be left
        // unbound.
        when (holder) {
            is CouponGridViewHolder -> {
                val dish = getItem(position)
                holder.bind(
                    coupon = dish,
                    listener = mListener,
                    withRightAddedMargin = withRightAddedMargin
                )
            }
        }
    }

    private fun getItem(position: Int): ICouponDish {
        return differ.currentList[position]
    }

    /**
     * This adapter does not override getItemViewType, so viewType is 0 here. Any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // the only supported view type
            0 -> {
                // attachToRoot is false because RecyclerView adds the view itself, while parent
                // still supplies the layout params.
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_coupon_grid, parent, false)
                CouponGridViewHolder(
                    mItemView = view
                )
            }
            else -> throw UnsupportedOperationException(" UnsupportedOperationException viewType: $viewType")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when(holder) {
            is CouponGridViewHolder -> {
                // Puts the placeholder back before the holder returns to the pool, so a reused
                // cell does not briefly show the previous coupon's picture while its next image
                // loads.
                holder.image.setImageResource(R.drawable.ic_placeholder_rect)
            }
        }
    }

    class CouponGridViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {

        /**
         * Bound once per holder; itemView is the same view as mItemView.
         */
        private val binding: ItemCouponGridBinding =
            ItemCouponGridBinding.bind(itemView)

        fun bind(
            coupon: ICouponDish,
            listener: (ICouponDish) -> Unit,
            withRightAddedMargin: Boolean
        ) {

            // Only the false case touches the card, and it sets the right margin to 0 rather than
            // adding to it.
            if(!withRightAddedMargin) {
                tryToAddCardMargin()
            }

            // The listener is replaced on every bind, so a tap reports the coupon shown now, not
            // one from an earlier position of this holder.
            mItemView.setOnClickListener {
                listener(coupon)
                // In debuggable builds, the coupon's identifiers are logged after the callback has
                // run.
                if(BuildConfigUtil.isDebuggable()) {
                    sendDebugLogs(coupon)
                }
            }
            with(binding) {
                titleText.text = coupon.name
                // Uses the same drawable for loading and for errors, which matches the reset done
                // in onViewRecycled.
                ImageLoader2.with(itemView.context)
                    .load(coupon.imageUrl)
                    .placeholder(R.drawable.ic_placeholder_rect)
                    .error(R.drawable.ic_placeholder_rect)
                    .fit()
                    .into(image)
                val subtitle = itemCouponGridPeriod
                val disableView = itemCouponGridDisableView

                // Only PRIVATE coupons get a date line. The subtitle is made visible first because
                // a reused holder may still have it GONE from an earlier bind, and
                // setDatePeriodText may hide it again.
                if (coupon.type == CouponType.PRIVATE) {
                    subtitle.visibility = View.VISIBLE
                    setDatePeriodText(
                        coupon = coupon,
                        dateView = subtitle,
                        disabledLayout = disableView
                    )
                } else {
                    disableView.visibility = View.GONE
                    subtitle.visibility = View.GONE
                }
            }
        }

        /**
         * Exposed so the adapter can reset the picture when the holder is recycled.
         */
        val image: ImageView
            get() = binding.itemCouponGridImage

        private fun sendDebugLogs(
            coupon: ICouponDish
        ) {
            val type = coupon.type
            val status = coupon.status
            // The combo id is null when comboInDish is null.
            val comboId = (coupon.comboInDish ?: coupon.comboInDish)?.id
            val comboName = coupon.name
            val id = coupon.id
            val publicId = coupon.publicId
            // Writes all fields into one debug line, so one tap gives one log entry.
            Logger.d(
                "TYPE: $type " +
                        "STATUS: $status " +
                        "COMBO ID: $comboId " +
                        "COMBO NAME: $comboName " +
                        "ID: $id " +
                        "PUBLIC_ID: $publicId"
            )
        }

        /**
         * GREEN and YELLOW show "from–to" as dd.MM, for example 01.06 and 30.06. Either date being
         * null hides the line. RED shows the expired text in the error color with the overlay
         * shown. Other statuses hide the overlay and the line, and use the normal color.
         */
        private fun setDatePeriodText(
            coupon: ICouponDish,
            dateView: TextView,
            disabledLayout: View
        ) {
            val activeFrom = coupon.activeFrom
            val expireAt = coupon.expireAt
            val status = coupon.additionalStatus
            // RED does not check the dates and does not touch visibility, so the expired text
            // stays visible as bind set it, even when activeFrom or expireAt is null.
            when (status) {
                CouponAdditionalStatus.GREEN -> {
                    if (activeFrom != null && expireAt != null) {
                        // The color is set again because a reused holder may still carry the error
                        // color from a RED coupon.
                        dateView.setTextColor(
                            ContextCompat.getColor(itemView.context,
                                R.color.collection_text_color))
                        dateView.setText(itemView.context.getString(
                            R.string.shopping_basket_current_coupon_date_range_template_item,
                            DateFormatter.format(activeFrom, "dd.MM"),
                            DateFormatter.format(expireAt, "dd.MM")
                        ))
                    } else {
                        dateView.visibility = View.GONE
                    }

                    disabledLayout.visibility = View.GONE
                }
                CouponAdditionalStatus.YELLOW -> {
                    disabledLayout.visibility = View.GONE
                    if (activeFrom != null && expireAt != null) {
                        dateView.setTextColor(
                            ContextCompat.getColor(itemView.context,
                                R.color.collection_text_color))
                        dateView.setText(itemView.context.getString(
                            R.string.shopping_basket_current_coupon_date_range_template_item,
                            DateFormatter.format(activeFrom, "dd.MM"),
                            DateFormatter.format(expireAt, "dd.MM")
                        ))
                    } else {
                        dateView.visibility = View.GONE
                    }

                }
                CouponAdditionalStatus.RED -> {
                    disabledLayout.visibility = View.VISIBLE
                    dateView.setTextColor(
                        ContextCompat.getColor(itemView.context,
                            R.color.errorColor))
                    dateView.setText(itemView.context.getString(
                        R.string.shopping_basket_current_coupon_status_expired_item
                    ))
                }
                else -> {
                    disabledLayout.visibility = View.GONE
                    dateView.visibility = View.GONE
                    // The color is reset even though the line is hidden, so a later reuse of this
                    // holder for a GREEN or YELLOW coupon does not start out red.
                    dateView.setTextColor(
                        ContextCompat.getColor(itemView.context,
                            R.color.collection_text_color))
                }
            }
        }

        private fun tryToAddCardMargin() {
            val card = binding.itemCouponGridCardView
            // The margin is changed only when the card's params support margins; otherwise the
            // card is left as it is. The existing params object is edited in place.
            if(card.layoutParams is ViewGroup.MarginLayoutParams) {
                val param = card.layoutParams as ViewGroup.MarginLayoutParams
                param.rightMargin = 0
            }
        }
    }
}
