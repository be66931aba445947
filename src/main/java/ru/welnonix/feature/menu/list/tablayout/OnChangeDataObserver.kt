/*
 * Funnels every adapter change (full change, range change with or without payload, insert, move,
 * remove and restoration-policy change) into one callback, so the listener rebuilds from scratch.
 */
package ru.welnonix.feature.menu.list.tablayout

import androidx.recyclerview.widget.RecyclerView

internal class OnChangeDataObserver(private val onChangeData: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = onChangeData()
    /**
     * Range arguments are ignored, and each override forwards to onChanged.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onChanged()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    override fun onStateRestorationPolicyChanged() = onChanged()
}
