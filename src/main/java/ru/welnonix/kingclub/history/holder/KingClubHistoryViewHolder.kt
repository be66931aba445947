/*
 * Looks up its four views once, when the holder is created, and fills them from one
 * BonusCardTransaction on each bind. A missing title or date becomes empty text, so a recycled row
 * never keeps the previous row's text.
 */
package ru.welnonix.kingclub.history.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.BonusCardTransaction
import ru.welnonix.util.images.LoadImageUtil

/**
 * One row of the crowns history: what the crowns were for, when, how many and the operation icon.
 */
class KingClubHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each id must exist in the row layout, because a null result assigned to these non-null
     * properties throws when the holder is built.
     */
    private val titleView: TextView = itemView.findViewById(R.id.kkbHistoryTitle)
    private val dateView: TextView = itemView.findViewById(R.id.kkbHistoryDate)
    private val amountView: TextView = itemView.findViewById(R.id.kkbHistoryAmount)
    private val iconView: ImageView = itemView.findViewById(R.id.kkbHistoryIcon)

    fun bind(transaction: BonusCardTransaction) {
        titleView.text = transaction.title.orEmpty()
        dateView.text = transaction.date.orEmpty()
        amountView.text = transaction.displayAmount
        // The icon is requested again on every bind, so a reused row switches to this
        // transaction's image and falls back to the default one on failure.
        LoadImageUtil.builder(itemView.context)
            .load(transaction.icon)
            .setDefaultPlaceholder()
            .setDefaultError()
            .into(iconView)
    }
}
