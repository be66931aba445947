/*
 * Routes a RecyclerView list adapter through adapter delegates. ListAdapter works out item changes
 * with the given DiffUtil callback when a new list is submitted. Each request for a view type, a
 * holder or a bind is handed to the delegates manager together with the current list. The view
 * type returned for a position decides which delegate later creates that holder.
 */
package com.yandex.pay.core.widgets.recycler

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal open class DiffUtilDelegationAdapter<TItem>(
    vararg delegates: AdapterDelegate<List<TItem>>,
    diffCallback: DiffUtil.ItemCallback<TItem>,
) : ListAdapter<TItem, RecyclerView.ViewHolder>(diffCallback) {

    private val delegatesManager = AdapterDelegatesManager(*delegates)

    @Suppress("unused")
    private val delegates = delegates.asList()

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(currentList, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(currentList, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }
}
