/*
 * Shows a tutorial hint for a dish card once the grid has gone three seconds without a redraw.
 * Each draw pass cancels the pending timer and scans the visible positions. It takes the first
 * dish holder that has tastes, is not a favorite and is fully on screen. It then schedules a
 * callback that passes that card's global screen rect and item to showTutorial.
 */
package ru.welnonix.feature.menu.list.decorators

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.feature.menu.list.controllers.DishMenuItemController
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.recycler.decorator.RecyclerViewDecor

class TutorialDecorator(
	private val showTutorial: (Pair<Rect, DishMenuItem>) -> Unit
) : RecyclerViewDecor {

	private val oneActionTimer = OneActionTimer()

	override fun draw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		// Every redraw, scrolling included, restarts the three-second wait.
		oneActionTimer.cancel()

		val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
		val easyAdapter = parent.adapter as? EasyAdapter ?: return

		if (easyAdapter.itemCount == 0) return

		// NO_POSITION (-1) from the layout manager is coerced to 0.
		val topRow = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
		val bottomRow = layoutManager.findLastVisibleItemPosition().coerceAtLeast(0)

		// Schedules the tutorial for the first fully visible dish with tastes
		for (rowIndex in topRow..bottomRow) {
			val itemBinding = easyAdapter.getItem(rowIndex)
			val rawHolder = parent.findViewHolderForAdapterPosition(itemBinding.position)

			val holder = rawHolder as? DishMenuItemController.Holder ?: continue

			val item = holder.menuItem
			if (item == null || !holder.isDishWithTaste || item.isFavoriteDish) continue

			val localVisibleRect = Rect()
			val fullRect = Rect()

			holder.itemView.getLocalVisibleRect(localVisibleRect)
			holder.itemView.getDrawingRect(fullRect)

			// A card counts as fully visible when its visible part equals its whole drawing rect.
			if (localVisibleRect == fullRect) {
				oneActionTimer.start(3000L) {
					val visibilityRect = Rect()

					holder.itemView.getGlobalVisibleRect(visibilityRect)
					// The timer fires on its own thread; post hands showTutorial to the view's UI
					// thread.
					holder.itemView.post {
						showTutorial(visibilityRect to item)
					}
				}
				return
			}
		}
	}
}
