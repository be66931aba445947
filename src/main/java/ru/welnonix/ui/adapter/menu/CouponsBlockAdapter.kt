/*
 * Binds a fixed list given at construction; no method replaces it. Each row is the inflated layout
 * itself, cast to ImageView. The root of item_vp_promo_large must therefore be an ImageView, or
 * onCreateViewHolder throws ClassCastException.
 */
package ru.welnonix.ui.adapter.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.MenuPromosInfo.MenuPromoCoupon
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.images.LoadImageUtil

/**
 * Coupon banners of a coupons feed block; a tap reports the coupon's id and code.
 */
class CouponsBlockAdapter(
    private val coupons: List<MenuPromoCoupon>,
    private val inflater: LayoutInflater,
    private val onCouponClick: (id: Long, code: String) -> Unit
) : RecyclerView.Adapter<CouponsBlockAdapter.CouponViewHolder>() {

    override fun getItemCount(): Int = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder =
        CouponViewHolder(inflater.inflate(R.layout.item_vp_promo_large, parent, false) as ImageView)

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(coupons[position])
    }

    inner class CouponViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

        init {
            // Clips the picture to the view's outline. It is set once per holder because it does
            // not depend on the coupon.
            imageView.clipToOutline = true
        }

        fun bind(coupon: MenuPromoCoupon) {
            LoadImageUtil.builder(imageView.context)
                .load(coupon.imgUrl)
                .setDefaultPlaceholder()
                .into(imageView)
            // Only the id and code go to the callback. The click is reset on every bind so a
            // recycled view reports its current coupon.
            ViewUtil.setDebouncedClickListener(Runnable { onCouponClick(coupon.id, coupon.code) }, imageView)
        }
    }
}
