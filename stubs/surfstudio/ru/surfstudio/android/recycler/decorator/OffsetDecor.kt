// Stand-in for ru.surfstudio.android.recycler.decorator (Surf recycler-extension): item offset part of a Decorator.
package ru.surfstudio.android.recycler.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the offsets of one item view, as [RecyclerView.ItemDecoration.getItemOffsets] does.
 */
interface OffsetDecor {

    fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State)
}
