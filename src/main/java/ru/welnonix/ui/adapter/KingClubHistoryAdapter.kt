/*
 * Shows the bonus card transaction history, always keeping one loader row at the end. Transactions
 * go through AsyncListDiffer, which diffs each new list off the main thread and posts the changes
 * to this adapter. The loader row's visibility follows a separate flag set by setLoaderState.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import ru.welnonix.R
import ru.welnonix.kingclub.history.holder.KingClubHistoryViewHolder
import ru.welnonix.kingclub.history.holder.KingClubLoaderViewHolder
import ru.welnonix.model.api.api_impl.BonusCardTransaction

class KingClubHistoryAdapter(val inflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADER = 1
    }

    private var isLoading = false

    private val asyncListDiffer = AsyncListDiffer(this, BonusCardTransaction.DIFF_CALLBACK)

    // The last position is always reserved for the loader item
    override fun getItemCount(): Int {
        // With 3 transactions there are 4 rows: positions 0–2 bind transactions and position 3 is
        // the loader. The loader row exists even when there are no transactions.
        return asyncListDiffer.currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return VIEW_TYPE_LOADER
        }

        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is KingClubHistoryViewHolder -> {
                holder.bind(
                    asyncListDiffer.currentList[position]
                )
            }
            is KingClubLoaderViewHolder -> {
                // INVISIBLE keeps the loader row's space in the layout while nothing is loading.
                holder.itemView.visibility = if (isLoading)
                    View.VISIBLE
                else
                    View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_LOADER -> {
                val view = inflater.inflate(R.layout.item_kkb_loader, parent, false)

                KingClubLoaderViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_kkb_history, parent, false)

                KingClubHistoryViewHolder(view)
            }
        }

    }

    fun setData(data: List<BonusCardTransaction>) {
        // A fresh list is handed over because AsyncListDiffer ignores a submission that is the
        // same instance as its current list. A caller that reuses one mutable list would otherwise
        // see no update.
        val list = ArrayList<BonusCardTransaction>()

        list.addAll(data)

        asyncListDiffer.submitList(list)
    }

    fun setLoaderState(isLoading: Boolean) {
        this.isLoading = isLoading
        // Only the loader row is rebound; transaction rows stay as they are.
        notifyItemChanged(itemCount - 1)
    }
}
