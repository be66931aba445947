package ru.welnonix.kingclub.history.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Last row of the crowns history, shown while the next page loads.
 */
class KingClubLoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
