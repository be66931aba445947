/*
 * Shows three fixed rows of the loyalty screen: info, balance and code. The view type is simply
 * the position, so each row gets its own layout, and rows are inflated without any binding.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

class LoyaltyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_INFO = 0
        const val VIEW_TYPE_BALANCE = 1
        const val VIEW_TYPE_CODE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoyaltyViewHolder(LayoutInflater.from(parent.context)
                .inflate(getLayoutRes(viewType), parent, false))
    }

    private fun getLayoutRes(viewType: Int): Int {
        // Any type other than 0 and 1 gets the code layout, which here happens only at position 2.
        return when (viewType) {
            VIEW_TYPE_INFO -> R.layout.item_kkb_info
            VIEW_TYPE_BALANCE -> R.layout.item_kkb_balance
            else -> R.layout.item_kkb_code
        }
    }

    // One item per view type
    override fun getItemCount(): Int {
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Nothing is bound, so each row shows its layout exactly as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    class LoyaltyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
