/*
 * Shows promos in a grid and reports image taps by position to an optional GridClickListener.
 * setPromoList syncs the held list in place: it resets everything when the size changes and
 * notifies per index otherwise. Each bind loads the promo image through LoadImageUtil with loading
 * and error stubs, and onViewRecycled puts the stub back. isFirstGameBanner reports whether the
 * first promo carries the GAME_KINGO action.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_promo_grid.view.*
import ru.welnonix.R
import ru.welnonix.extension.setShown
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.model.api.api_interface.IPromo
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

/**
 * A list passed in is stored as is, so setPromoList clears and refills the caller's own instance.
 */
class PromoGridAdapter @JvmOverloads constructor(private var mPromoList: MutableList<IPromo> = ArrayList())
    : RecyclerView.Adapter<PromoGridAdapter.GridVH>() {
    private var mListener: GridClickListener? = null

    interface GridClickListener {
        fun onPromoGridItemClick(position: Int, isClick: Boolean)
    }

    val isFirstGameBanner: Boolean
        get() = !mPromoList.isEmpty() && Promo.Action.GAME_KINGO == mPromoList[0].action

    // Устанавливаем слушатель
    fun setListener(listener: GridClickListener?) {
        mListener = listener
    }

    fun setPromoList(promoList: List<IPromo>) {
        // A size change, for example from 3 to 4 promos, replaces the whole list and refreshes
        // every row.
        if (promoList.size != mPromoList.size) {
            mPromoList.clear()
            mPromoList.addAll(promoList)
            notifyDataSetChanged()
            return
        }
        val size = mPromoList.size
        // At equal sizes, entries are compared by equals at each index. If only index 1 differs,
        // only notifyItemChanged(1) fires, and a reorder counts as changes at every moved index.
        for (i in 0 until size) {
            if (promoList[i] != mPromoList[i]) {
                mPromoList[i] = promoList[i]
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemCount(): Int = mPromoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridVH =
            GridVH(LayoutInflater.from(parent.context).inflate(R.layout.item_promo_grid, parent, false))

    override fun onViewRecycled(holder: GridVH) {
        super.onViewRecycled(holder)
        holder.resetImage()
    }

    override fun onBindViewHolder(holder: GridVH, position: Int) {
        holder.bind(mPromoList[position], position)
    }

    inner class GridVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(promo: IPromo, position: Int) {
            itemView.apply {
                // The position is captured at bind time and isClick is always true here.
                gridItemPromoImage.setOnClickListener { mListener?.onPromoGridItemClick(position, true) }
                gridItemPromoName.text = promo.name
                // A GAME_KINGO promo hides its image, but its name is still set and the image is
                // still requested.
                gridItemPromoImage.setShown(Promo.Action.GAME_KINGO != promo.action)

                with(LoadImageUtil.builder(context)) {
                    source(ImageUrlSource(promo.imageUrl))
                    error(R.drawable.stab_promo_rounded)
                    placeHolder(R.drawable.stab_promo_rounded_loading)
                    crossFade()
                    into(gridItemPromoImage)
                }
            }
        }

        fun resetImage() {
            // Restoring the stub stops a recycled cell from briefly showing the previous promo's
            // image.
            itemView.gridItemPromoImage.setImageResource(R.drawable.stab_promo_rounded)
        }
    }
}
