/*
 * Renders price labels as a horizontal list with at most one row marked selected, and reports row
 * clicks to the owner by position; the owner decides the selection by calling selectItem.
 */
package ru.welnonix.feature.loyalty.main.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemKingClubInfoPriceBinding

internal class PricesAdapter(private val prices: List<String>, private val clickListener: (position: Int)-> Unit) : RecyclerView.Adapter<PricesAdapter.PriceViewHolder>() {

    class PriceViewHolder(view: View, private val clickListener: (position: Int)-> Unit) : RecyclerView.ViewHolder(view) {

        private val binding: ItemKingClubInfoPriceBinding by viewBinding(ItemKingClubInfoPriceBinding::bind)

        fun bind(price: String, position: Int, selectedPosition: Int) {
            binding.messageText.text = price
            // Selection is recomputed on each bind, so a recycled view keeps no stale highlight.
            binding.root.isSelected = position == selectedPosition
            binding.root.setOnClickListener {
                clickListener(position)
            }
        }
    }

    /**
     * Starts at 0, so the first price is highlighted until selectItem is called; a position
     * outside the list leaves no row selected.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_king_club_info_price, parent, false)
        return PriceViewHolder(view, clickListener)
    }

    override fun getItemCount(): Int = prices.size

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.bind(prices[position], position, selectedPosition)
    }

    fun selectItem(position: Int) {
        selectedPosition = position
        // Rebinds every row, since the old and new selected rows must both change.
        notifyDataSetChanged()
    }
}
