/*
 * Lists bonus card transactions for a RecyclerView, with one extra row at the end for paging
 * progress. setItems replaces the whole list, while setLoadingMore only toggles the visibility of
 * that last row, so the adapter never adds or removes the loader row itself. With three
 * transactions, positions 0 to 2 are transaction rows and position 3 is the loader; with an empty
 * list, position 0 is the loader.
 */
package ru.welnonix.feature.loyalty.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.domain.model.profile.BonusCardTransaction
import ru.welnonix.util.ModelUtil

/**
 * Crowns history: one row per transaction and, after the last one, a loader row that shows while
 * the next page is loading.
 */
class BonusHistoryAdapter(private val inflater: LayoutInflater) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<BonusCardTransaction>()

    private var isLoadingMore = false

    fun setItems(newItems: List<BonusCardTransaction>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setLoadingMore(loadingMore: Boolean) {
        if (isLoadingMore != loadingMore) {
            isLoadingMore = loadingMore
            // items.size is the loader's position, so only that row is rebound; the guard skips
            // the rebind when the flag does not change.
            notifyItemChanged(items.size)
        }
    }

    // The last position is always the loader row.
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == items.size) VIEW_TYPE_LOADER else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_LOADER) {
            LoaderHolder(inflater.inflate(R.layout.item_kkb_loader, parent, false))
        } else {
            TransactionHolder(inflater.inflate(R.layout.item_kkb_history, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TransactionHolder -> holder.bind(items[position])
            // INVISIBLE keeps the row's space, so the list does not jump when loading starts.
            is LoaderHolder -> holder.itemView.visibility = if (isLoadingMore) View.VISIBLE else View.INVISIBLE
        }
    }

    private class TransactionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.kkbHistoryTitle)
        private val dateView: TextView = itemView.findViewById(R.id.kkbHistoryDate)
        private val amountView: TextView = itemView.findViewById(R.id.kkbHistoryAmount)
        private val iconView: ImageView = itemView.findViewById(R.id.kkbHistoryIcon)

        fun bind(transaction: BonusCardTransaction) {
            // A missing title or date is shown as empty text, which also clears the value left
            // from the row this holder showed before.
            titleView.text = transaction.title.orEmpty()
            dateView.text = transaction.date.orEmpty()
            // Amounts come in hundredths of a crown.
            amountView.text = ModelUtil.getThousandsSeparatedString(transaction.amount / 100.0, true)
            // Loading into the ImageView replaces the request made for the row this holder showed
            // before.
            Glide.with(iconView)
                .load(transaction.icon)
                .into(iconView)
        }
    }

    private class LoaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADER = 1
    }
}
