/*
 * A RecyclerView row for a hot coupon that inflates its own item layout and fills it in bind with
 * the title, a colored countdown and the coupon image. The click handler is attached once in init
 * and reads the coupon stored by the latest bind, so recycling the holder only swaps that field.
 * The countdown is assembled span by span through a private builder extension, and the image is
 * loaded with Glide into a ShimmerTarget built from the icon and its shimmer layout.
 */
package ru.welnonix.ui.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import ru.welnonix.feature.loyalty.hot_coupon.CouponWithRemainingTime
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.coupon.HotCoupon
import ru.welnonix.feature.loyalty.hot_coupon.RemainingTime
import ru.welnonix.util.extension.colorOf
import ru.welnonix.util.extension.stringOf

class HotCouponHolder(
    parent: ViewGroup,
    private val clickListener: (HotCoupon) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(
            R.layout.item_hot_coupon,
            parent,
            false
        )
) {

    private val iconIv: ImageView = itemView.findViewById(R.id.hot_coupon_iv)
    private val titleTv: TextView = itemView.findViewById(R.id.hot_coupon_title_tv)
    private val timeTv: TextView = itemView.findViewById(R.id.hot_coupon_time_tv)
    private val shimmer: ShimmerFrameLayout = itemView.findViewById(R.id.hot_coupon_icon_shimmer)
    /**
     * Assigned on every bind; a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotCoupon: HotCoupon

    init {
        itemView.setOnClickListener { clickListener(hotCoupon) }
    }

    /**
     * Appends a [sequence] to the [SpannableStringBuilder]
     * receiver and colors it with [colorRes] resource color
     */
    private fun SpannableStringBuilder.appendColored(
        @ColorRes colorRes: Int,
        sequence: CharSequence
    ) {
        val color = colorOf(colorRes)
        val span = ForegroundColorSpan(color)
        // Records the length before appending so the span covers only the new text, e.g. builder
        // length 2, append "d", span covers [2, 3).
        val start = this.length
        this.append(sequence)
        // Inclusive-exclusive means text appended later at the span's end stays outside it, so the
        // following separators keep the default color.
        this.setSpan(span, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Lays out days, hours and minutes, each followed by a separator, its white unit label and
     * another separator (none after the last label). Days and hours are yellow and minutes red, so
     * remaining time 2, 5, 7 shows 2 and 5 in yellow and 7 in red.
     */
    private fun createFormattedRemainingTime(remainingTime: RemainingTime): SpannedString {
        val holder = SpannableStringBuilder()
        holder.appendColored(R.color.yellow, remainingTime.days.toString())
        holder.append(stringOf(R.string.space))
        holder.appendColored(R.color.white, stringOf(R.string.d))
        holder.append(stringOf(R.string.space))

        holder.appendColored(R.color.yellow, remainingTime.hours.toString())
        holder.append(stringOf(R.string.space))
        holder.appendColored(R.color.white, stringOf(R.string.h))
        holder.append(stringOf(R.string.space))

        holder.appendColored(R.color.red, remainingTime.minutes.toString())
        holder.append(stringOf(R.string.space))
        holder.appendColored(R.color.white, stringOf(R.string.m))
        // Copies text and spans into an immutable SpannedString, so the TextView does not hold the
        // mutable builder.
        return SpannedString(holder)
    }

    fun bind(hotCouponUi: CouponWithRemainingTime) {
        // Stored before the views are filled so the click listener from init always gets the
        // coupon currently shown.
        hotCoupon = hotCouponUi.hotCoupon
        titleTv.text = hotCouponUi.hotCoupon.title
        timeTv.text = createFormattedRemainingTime(hotCouponUi.remainingTime)
        Glide
            .with(iconIv.context)
            .load(hotCouponUi.hotCoupon.coupon.imageUrl)
            .into(ShimmerTarget(iconIv, shimmer))
    }
}
