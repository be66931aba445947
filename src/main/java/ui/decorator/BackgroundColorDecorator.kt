/*
 * Item decorator that, whenever its draw is called, sets the given color int as the decorated
 * view's own background instead of painting on the canvas.
 */
package ui.decorator

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.ViewHolderDecor

class BackgroundColorDecorator(private val color: Int) : ViewHolderDecor {
    override fun draw(
        canvas: Canvas,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        view.setBackgroundColor(color)
    }
}
