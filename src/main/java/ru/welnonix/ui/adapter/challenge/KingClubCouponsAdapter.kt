/*
 * Shows coupon dishes priced in coronas and marks which ones the current balance can buy.
 * showItems replaces the list, and each bind compares the dish price with balance to choose the
 * progress drawable, fill the bar and show or hide the lock overlay. Clicks reach the listener
 * only for affordable dishes. balance is a plain var read at bind time, so after changing it the
 * rows must be rebound to update.
 */
package ru.welnonix.ui.adapter.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import kotlinx.android.synthetic.main.item_coupon_kingclub.view.*

import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_interface.ImageSizeType

class KingClubCouponsAdapter constructor(
    var balance: Long = 0,
    val listener: (KingClubCouponDish) -> Unit,) :

    RecyclerView.Adapter<KingClubCouponsAdapter.CouponViewHolder>() {

    /**
     * The list instance is never replaced; showItems clears and refills it in place.
     */
    var items: MutableList<KingClubCouponDish> = mutableListOf()
        private set

    override fun getItemCount() = items.size


    /**
     * A null argument leaves the adapter empty; notifyDataSetChanged rebinds every visible row.
     */
    fun showItems(coronaItems: List<KingClubCouponDish>?) {
        items.clear()
        if (coronaItems != null) {
            items.addAll(coronaItems)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val dish = items[position]
        // The bar gets balance narrowed to Int, while the click check below compares against the
        // full Long.
        holder.bind(dish, balance.toInt())
        // Set on every bind because holders are recycled; this replaces the previous row's handler
        // with one capturing this dish.
        holder.itemView.setOnClickListener {
            // Only coupons the current balance can pay for are selectable
            if (dish.coronasPrice <= balance) {
                listener(dish)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_coupon_kingclub, parent, false)
        )
    }

    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: KingClubCouponDish, balance: Int) {
            with(itemView) {
                // Example: price 500 and balance 300 give the active drawable, a bar at 300/500
                // and the lock shown. Price 200 and balance 300 give the plain drawable, with the
                // progress clamped to max by ProgressBar and no lock.
                progressBar.progressDrawable = if (item.coronasPrice.toInt() > balance) {
                    ContextCompat.getDrawable(context, R.drawable.progress_bar_active)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.progress_bar)
                }
                progressBar.max = item.coronasPrice.toInt()
                progressBar.progress = balance
                coronaPriceTv.text = item.coronasPrice.toString()
                titleTv.text = item.name
                // Equal balance counts as affordable, matching the click check.
                lockBg.setVisible(balance < item.coronasPrice)
                // Reads lockBg's visibility, so it must run after the line above.
                lockIcon.setVisible(lockBg.isVisible)

                // Glide bound to the view cancels any earlier load into this recycled ImageView.
                Glide.with(itemView)
                    .load(item.getImageUrl(ImageSizeType.LARGE_SIZE))
                    .placeholder(R.drawable.plugbk)
                    .transform(
                        RoundedCorners(
                            context.resources.getDimensionPixelSize(
                                R.dimen.corners_1
                            )
                        )
                    )
                    .into(imageView)

            }
        }
    }
}
