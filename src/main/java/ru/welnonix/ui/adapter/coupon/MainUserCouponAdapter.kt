/*
 * Shows a list that the owner replaces as a whole through showItems. The adapter keeps its own
 * list, so the caller's list can change later without touching the rows until the next call. On
 * each bind the holder looks up its views, fills in the name and expiry, loads the medium-size
 * picture with the default placeholder and error image, and sets a click that hands the coupon to
 * onCouponClick.
 */
package ru.welnonix.ui.adapter.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.util.DateUtil
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.images.LoadImageUtil

/**
 * The user's personal coupons on the main screen: picture, name and the last day it is valid.
 */
class MainUserCouponAdapter(
    private val inflater: LayoutInflater,
    private val onCouponClick: (ICouponDish) -> Unit
) : RecyclerView.Adapter<MainUserCouponAdapter.UserCouponViewHolder>() {

    private val items = ArrayList<ICouponDish>()

    /**
     * A null list clears the coupons.
     */
    fun showItems(coupons: List<ICouponDish>?) {
        items.clear()
        // addAll copies the elements into items, so the adapter never holds the caller's list
        // itself.
        coupons?.let(items::addAll)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCouponViewHolder =
        UserCouponViewHolder(inflater.inflate(R.layout.item_main_user_coupon, parent, false))

    override fun onBindViewHolder(holder: UserCouponViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class UserCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(coupon: ICouponDish) {
            itemView.findViewById<TextView>(R.id.userCouponNameTv).text = coupon.name
            itemView.findViewById<TextView>(R.id.userCouponExpireTv).apply {
                text = DateUtil.formatDate(coupon.expireAt)
                // The expiry line is hidden for coupons without expireAt.
                visibility = if (coupon.expireAt != null) View.VISIBLE else View.GONE
            }
            LoadImageUtil.builder(itemView.context)
                .load(coupon.getImageUrl(ImageSizeType.MEDIUM_SIZE))
                .setDefaultPlaceholder()
                .setDefaultError()
                .into(itemView.findViewById<ImageView>(R.id.userCouponImageIv))
            // Set again on every bind, so a recycled row reports the coupon it shows now and not
            // the one it showed before.
            ViewUtil.setDebouncedClickListener(Runnable { onCouponClick(coupon) }, itemView)
        }
    }
}
