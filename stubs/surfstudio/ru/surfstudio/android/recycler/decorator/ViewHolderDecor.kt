// Stand-in for ru.surfstudio.android.recycler.decorator (Surf recycler-extension): per-item drawing part of a Decorator.
package ru.surfstudio.android.recycler.decorator

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws under or over one item view; called for every visible child whose view type it is
 * registered for.
 */
interface ViewHolderDecor {

    fun draw(canvas: Canvas, view: View, recyclerView: RecyclerView, state: RecyclerView.State)
}
