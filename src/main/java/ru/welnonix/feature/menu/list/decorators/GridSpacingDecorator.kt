package ru.welnonix.feature.menu.list.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.OffsetDecor

class GridSpacingDecorator(
	private val spacing: Int
) : OffsetDecor {

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		// This cast throws unless the view sits in a GridLayoutManager.
		val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
		// The first column gets the full spacing on the left, the other one on the right
		if (layoutParams.spanIndex == 0) {
			outRect.left = spacing
			outRect.right = spacing / 2
		} else {
			outRect.left = spacing / 2
			outRect.right = spacing
		}
		outRect.bottom = spacing
	}
}
