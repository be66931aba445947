/*
 * Shows price labels with exactly one position marked selected. A tap only reports its position to
 * clickListener and does not move the selection itself. The caller moves it by calling selectItem,
 * which stores the position and rebinds every row so that isSelected follows.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.ui.fragment.main.KingClubInfoMainFragment

class PricesAdapter(private val prices: List<KingClubInfoMainFragment.PriceItem>,
                    private val clickListener: (Int) -> Unit) : RecyclerView.Adapter<PricesAdapter.PriceVH>() {

    /**
     * The first item starts as selected, and with an empty list no row matches.
     */
    private var selectedPosition = 0

    class PriceVH(private val viewItem: View, private val clickListener: (Int) -> Unit) : RecyclerView.ViewHolder(viewItem) {

        fun bindPrice(price: String, position: Int, selectedPosition: Int) {
            // The row's root view must be a TextView, otherwise this cast throws
            // ClassCastException.
            viewItem as TextView
            viewItem.text = price
            viewItem.isSelected = position == selectedPosition
            viewItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickListener(position)
                }
            })
        }
    }

    override fun getItemCount() = prices.size

    fun selectItem(position: Int) {
        selectedPosition = position
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PriceVH, position: Int) {
        holder.bindPrice(prices[position].price, position, selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PriceVH(LayoutInflater.from(parent.context).inflate(R.layout.item_king_club_info_price, parent, false), clickListener)
}
