/*
 * Shows a separate placeholder view instead of this list whenever an adapter is set and reports
 * zero items.
 */
package ru.welnonix.common.ui.custom_view.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptySupport(context: Context, attrs: AttributeSet): RecyclerView(context, attrs) {

    private var emptyView: View? = null

    /**
     * Does nothing until both an adapter and an empty view are set, and nothing in this class
     * calls it, so callers must invoke it after the data changes.
     */
    fun updateEmptyState() {
        val adapter = adapter
        val emptyView = emptyView
        if (adapter != null && emptyView != null) {
            if (adapter.itemCount == 0) {
                emptyView.visibility = VISIBLE
                this.visibility = GONE
            } else {
                emptyView.visibility = GONE
                this.visibility = VISIBLE
            }
        }
    }

    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }
}
