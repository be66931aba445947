/*
 * Has the same shape as the coupons block adapter, but it reports the whole MenuPromoAction and
 * inflates with the parent's context instead of an inflater it is given. The list is fixed at
 * construction.
 */
package ru.welnonix.ui.adapter.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.MenuPromosInfo.MenuPromoAction
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.images.LoadImageUtil

/**
 * Promo action banners of a promos feed block; a tap reports the promo.
 */
class PromosBlockAdapter(
    private val promos: List<MenuPromoAction>,
    private val onPromoClick: (MenuPromoAction) -> Unit
) : RecyclerView.Adapter<PromosBlockAdapter.PromoViewHolder>() {

    override fun getItemCount(): Int = promos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder =
        PromoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vp_promo_large, parent, false) as ImageView)

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(promos[position])
    }

    inner class PromoViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

        init {
            // Clips the banner to the view's outline. It is set once per holder because it does
            // not change with the promo.
            imageView.clipToOutline = true
        }

        fun bind(promo: MenuPromoAction) {
            LoadImageUtil.builder(imageView.context)
                .load(promo.imgUrl)
                .setDefaultPlaceholder()
                .into(imageView)
            // Reset on every bind so a recycled banner reports the promo it shows now.
            ViewUtil.setDebouncedClickListener(Runnable { onPromoClick(promo) }, imageView)
        }
    }
}
