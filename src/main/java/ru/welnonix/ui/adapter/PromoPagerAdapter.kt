/*
 * Pages through promo images, and a tap on an image passes that promo's action to the listener.
 * setPromoItems syncs the held list the same way the grid adapter does: it does a full reset on a
 * size change and per-index notifications otherwise. getPromoByPosition gives bounds-checked
 * access for callers that track the current page.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_promo_pager.view.*
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.model.api.api_interface.IPromo
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

class PromoPagerAdapter(private val mPromoList: MutableList<IPromo>, private val mListener: PromoActionListener)
    : RecyclerView.Adapter<PromoPagerAdapter.PagerVH>() {

    interface PromoActionListener { fun onPromoAction(action: Promo.Action?) }

    fun getPromoByPosition(position: Int): IPromo? {
        // Returns null for an empty list or any index outside it, such as -1 or size.
        return if (mPromoList.size <= 0 || position <= -1 || position >= mPromoList.size)
            null else mPromoList[position]
    }

    override fun getItemCount(): Int = mPromoList.size

    fun setPromoItems(promoList: List<IPromo>) {
        // When the size changes the list is replaced and every page refreshes. At equal sizes only
        // the indices whose entries are unequal are notified.
        if (promoList.size != mPromoList.size) {
            mPromoList.clear()
            mPromoList.addAll(promoList)
            notifyDataSetChanged()
            return
        }
        val size = mPromoList.size
        for (i in 0 until size) {
            if (promoList[i] != mPromoList[i]) {
                mPromoList[i] = promoList[i]
                notifyItemChanged(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH =
            PagerVH(LayoutInflater.from(parent.context).inflate(R.layout.item_promo_pager, parent, false))

    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        holder.bind(mPromoList[position])
        holder.itemView.apply {
            promoPagerImage.setOnClickListener {
                // The promo is read from the list at tap time using the bound position, so an
                // in-place replacement at that index is picked up.
                mListener.onPromoAction(mPromoList[position].action)
            }
        }
    }

    inner class PagerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(promo: IPromo) {
            itemView.apply {
                with(LoadImageUtil.builder(context)) {
                    source(ImageUrlSource(promo.imageUrl))
                    error(R.drawable.stab_promo_rounded)
                    // Uses the loader's default placeholder with no cross-fade.
                    setDefaultPlaceholder()
                    into(promoPagerImage)
                }
            }
        }
    }
}
