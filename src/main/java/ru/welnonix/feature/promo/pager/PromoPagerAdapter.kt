/*
 * Shows a list of promos as image items in a RecyclerView, loading each promo's imageUrl into the
 * row's icon with a promo placeholder. The adapter keeps the list passed to its constructor as its
 * own store, so getItemCount, getPromoAt and binding all read that same list, and updatePromos
 * writes into it before notifying RecyclerView.
 */
package ru.welnonix.feature.promo.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconFrameBinding
import image.loader.ImageLoader2
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IPromo

/**
 * promoList is kept by reference, not copied, so updatePromos changes the caller's list too.
 */
class PromoPagerAdapter (promoList: MutableList<IPromo>) : RecyclerView.Adapter<PromoPagerAdapter.PromoViewHolder>() {

    private val promos = promoList

    /**
     * Bounds-checked lookup: an empty list, a negative position, or a position at or past size
     * gives null, e.g. position 3 in a 3-item list.
     */
    fun getPromoAt(position: Int): IPromo? {
        return if (promos.size > 0 && position > -1 && position < promos.size) {
            return promos[position]
        }
        else {
            null
        }
    }


    /**
     * Unlike getPromoAt this does no bounds check, so position must lie in 0 until size.
     */
    fun bindItem(holder: PromoViewHolder, position: Int) {
        holder.bind(promos[position])
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promo_carousel, parent, false)
        return PromoViewHolder(view)
    }

    /**
     * Different sizes replace the whole list and redraw every row; equal sizes compare index by
     * index with equals and notify only changed positions, e.g. [A,B,C] to [A,X,C] notifies
     * position 1 only.
     */
    fun updatePromos(items: List<IPromo>) {
        if (items.size != this.promos.size) {
            this.promos.clear()
            this.promos.addAll(items)
            notifyDataSetChanged()
        }
        else {
            for (i in this.promos.indices) {
                if (items[i] != this.promos[i]) {
                    this.promos[i] = items[i]
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return promos.size
    }


    class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = IconFrameBinding.bind(itemView)

        /**
         * Called on each bind, so a recycled holder starts a new load into the same icon view.
         */
        fun bind(item: IPromo) {
            ImageLoader2.with(itemView.context)
                .load(ImageRequest(item.imageUrl))
                .placeholder(R.drawable.place_holder_promo)
                .build()
                .into(binding.icon)
        }
    }
}
