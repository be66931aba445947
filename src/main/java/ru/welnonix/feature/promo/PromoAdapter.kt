/*
 * Shows promos as image-and-title cards in a RecyclerView and reports card taps to an outside
 * listener. setPromos fills the adapter's own list, and the RecyclerView then reads that list
 * through getItemCount and onBindViewHolder. Each bind sets the title, starts loading the promo
 * image into the card, and wires a debounced click that passes the promo name and position.
 * Recycled holders get their image reset to the placeholder.
 */
package ru.welnonix.feature.promo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.loader.ImageLoader2
import image.loader.ImageRequest
import ru.welnonix.R
import app.ui.binding.CardImageTextBinding
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

class PromoAdapter : RecyclerView.Adapter<PromoAdapter.PromoViewHolder>() {

    interface OnPromoGridItemClickListener {
        fun onPromoGridItemClick(promoName: String?, position: Int)
    }

    /**
     * This is the adapter's own copy of the data, and only setPromos changes it, so changing a
     * caller's list afterwards does not change what is shown.
     */
    private val promos: MutableList<IPromo> = ArrayList()

    /**
     * This is optional; while it is null, taps on cards do nothing.
     */
    var listener: OnPromoGridItemClickListener? = null

    inner class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: CardImageTextBinding = CardImageTextBinding.bind(itemView)

        fun bindPromo(promoModel: IPromo, position: Int): ImageLoader2 {
            val card = binding.iconView
            // The lambda captures the position at bind time, so a later tap reports the index the
            // card had when it was last bound.
            card.setOnClickListenerWithDebounce { listener?.onPromoGridItemClick(promoModel.name, position) }
            binding.titleText.text = promoModel.name
            return ImageLoader2.with(itemView.context)
                    .load(ImageRequest(promoModel.imageUrl))
                    .placeholder(R.drawable.no_photo)
                    .error(R.drawable.no_photo_error)
                    .build()
                    .into(card)

        }

        fun clearImage() {
            binding.iconView.setImageResource(R.drawable.no_photo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_image_text, parent, false)

        return PromoViewHolder(v)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bindPromo(promos[position], position)
    }

    override fun onViewRecycled(holder: PromoViewHolder) {
        super.onViewRecycled(holder)
        // Resets the image so a reused card shows the placeholder rather than the previous promo's
        // picture until its new image arrives.
        holder.clearImage()
    }

    override fun getItemCount(): Int {
        return promos.size
    }

    fun setPromos(promoList: List<IPromo>) {
        // If the size changes, the whole list is replaced and every card is redrawn. If the sizes
        // are equal, only the positions whose items compare unequal are replaced and refreshed.
        // For example, old [A,B,C] and new [A,X,C] refresh only position 1.
        if (promoList.size != promos.size) {
            promos.clear()
            promos.addAll(promoList)
            notifyDataSetChanged()
        } else {
            val newSize: Int = promos.size
            for (i in 0 until newSize) {
                if (promoList[i] != promos[i]) {
                    promos[i] = promoList[i]
                    notifyItemChanged(i)
                }
            }
        }
    }

}
