// Stand-in for ru.surfstudio.android.recycler.decorator (Surf recycler-extension): ItemDecoration composed of offset, underlay and overlay decors bound to view types.
package ru.surfstudio.android.recycler.decorator

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One [RecyclerView.ItemDecoration] made of parts: offset decors set item offsets, underlays are
 * drawn below the items and overlays above them. A part given with a view type applies only to
 * items of that type; a part given alone applies to every item (offsets) or to the whole list
 * (drawing). Parts run in the order they were added.
 */
class Decorator private constructor(
    private val offsets: List<Pair<Int, OffsetDecor>>,
    private val underlays: List<Pair<Int, ViewHolderDecor>>,
    private val overlays: List<Pair<Int, ViewHolderDecor>>,
    private val listUnderlays: List<RecyclerViewDecor>,
    private val listOverlays: List<RecyclerViewDecor>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (offsets.isEmpty()) return
        val viewType = parent.getChildViewHolder(view)?.itemViewType ?: return
        offsets.forEach { (type, decor) ->
            if (type == EACH_VIEW_TYPE || type == viewType) {
                decor.getItemOffsets(outRect, view, parent, state)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawItems(underlays, canvas, parent, state)
        listUnderlays.forEach { it.draw(canvas, parent, state) }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawItems(overlays, canvas, parent, state)
        listOverlays.forEach { it.draw(canvas, parent, state) }
    }

    private fun drawItems(
        decors: List<Pair<Int, ViewHolderDecor>>,
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (decors.isEmpty()) return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val viewType = parent.getChildViewHolder(child)?.itemViewType ?: continue
            decors.forEach { (type, decor) ->
                if (type == EACH_VIEW_TYPE || type == viewType) {
                    decor.draw(canvas, child, parent, state)
                }
            }
        }
    }

    class Builder {

        private val offsets = mutableListOf<Pair<Int, OffsetDecor>>()
        private val underlays = mutableListOf<Pair<Int, ViewHolderDecor>>()
        private val overlays = mutableListOf<Pair<Int, ViewHolderDecor>>()
        private val listUnderlays = mutableListOf<RecyclerViewDecor>()
        private val listOverlays = mutableListOf<RecyclerViewDecor>()

        /** Offsets for items of every view type. */
        fun offset(decor: OffsetDecor): Builder = apply { offsets.add(EACH_VIEW_TYPE to decor) }

        /** Offsets for items of the view type in [pair]'s first value. */
        fun offset(pair: Pair<Int, OffsetDecor>): Builder = apply { offsets.add(pair) }

        fun underlay(decor: RecyclerViewDecor): Builder = apply { listUnderlays.add(decor) }

        fun underlay(decor: ViewHolderDecor): Builder = apply { underlays.add(EACH_VIEW_TYPE to decor) }

        fun underlay(pair: Pair<Int, ViewHolderDecor>): Builder = apply { underlays.add(pair) }

        fun overlay(decor: RecyclerViewDecor): Builder = apply { listOverlays.add(decor) }

        fun overlay(decor: ViewHolderDecor): Builder = apply { overlays.add(EACH_VIEW_TYPE to decor) }

        fun overlay(pair: Pair<Int, ViewHolderDecor>): Builder = apply { overlays.add(pair) }

        fun build(): Decorator = Decorator(
            offsets.toList(),
            underlays.toList(),
            overlays.toList(),
            listUnderlays.toList(),
            listOverlays.toList()
        )
    }

    private companion object {
        /** Registration key of parts that apply to every view type. */
        const val EACH_VIEW_TYPE = Int.MIN_VALUE
    }
}
