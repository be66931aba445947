/*
 * Shows hot coupons as cards with a countdown to each coupon's end time, a large image and the
 * coupon name. Each bind works out the remaining time once from the device clock, so the hour,
 * minute and second fields stay fixed until the row is bound again. Images load through Glide, and
 * the ImageView's tag keeps the last requested URL so that a rebind with the same URL skips the
 * reload. A tap passes the whole item to clickListener.
 */
package ru.welnonix.ui.adapter.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_interface.ImageSizeType

class HotCouponsAdapter(
    private val layoutInflater: LayoutInflater,
    private val items: List<MainPromos.MainPromoHotCoupon>,
    private val clickListener: (MainPromos.MainPromoHotCoupon) -> Unit
) :
    RecyclerView.Adapter<HotCouponsAdapter.HotCouponViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HotCouponViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            // The position captured at bind time picks the item that is passed on tap.
            clickListener.invoke(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotCouponViewHolder {
        return HotCouponViewHolder(
            layoutInflater.inflate(
                R.layout.item_hot_coupon,
                parent,
                false
            )
        ).also {
            // Clipping to the outline is set once when the holder is created, not on each bind.
            it.itemView.findViewById<ImageView>(R.id.imageView).clipToOutline = true
        }
    }

    class HotCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Integer division keeps only whole units and drops the remainder.
         */
        private fun getFullHoursLeft(timestamp: Long) = timestamp / TimeUnits.millisPerHour()
        private fun getFullMinutesLeft(timestamp: Long) = timestamp / TimeUnits.millisPerMinute()
        private fun getFullSecondsLeft(timestamp: Long) = timestamp / TimeUnits.millisPerSecond()

        fun bind(item: MainPromos.MainPromoHotCoupon) {
            // Time left is clamped to zero; at zero the countdown fields show zeros.
            val timestamp = (item.endTime - System.currentTimeMillis()).coerceAtLeast(0)
            if (timestamp >= 0) {
                val hoursLeft = getFullHoursLeft(timestamp)
                val timestampWithoutHours = timestamp - TimeUnits.millisPerHour() * hoursLeft
                val minutesLeft = getFullMinutesLeft(timestampWithoutHours)
                val secondsLeft = getFullSecondsLeft(
                    timestampWithoutHours - TimeUnits.millisPerMinute() * minutesLeft
                )

                itemView.findViewById<TextView>(R.id.hoursTv).text = hoursLeft.toString()
                itemView.findViewById<TextView>(R.id.minutesTv).text = minutesLeft.toString()
                itemView.findViewById<TextView>(R.id.secondsTv).text = secondsLeft.toString()
            }

            val imageUrl = item.coupon.getImageUrl(ImageSizeType.LARGE_SIZE)
            // The reload is skipped when the tag already holds this URL; otherwise the tag is
            // updated before the Glide request starts.
            if (itemView.findViewById<ImageView>(R.id.imageView).tag != imageUrl) {
                itemView.findViewById<ImageView>(R.id.imageView).apply {
                    tag = imageUrl
                    Glide.with(itemView)
                        .load(imageUrl)
                        .placeholder(R.drawable.bk_placeholder)
                        .into(itemView.findViewById<ImageView>(R.id.imageView))
                }
            }
            // The name is set on every bind, whether or not the image was reloaded.
            itemView.findViewById<TextView>(R.id.titleTv).text = item.coupon.name
        }
    }
}
