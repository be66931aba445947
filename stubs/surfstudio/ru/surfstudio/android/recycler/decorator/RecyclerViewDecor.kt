// Stand-in for ru.surfstudio.android.recycler.decorator (Surf recycler-extension): whole-list drawing part of a Decorator.
package ru.surfstudio.android.recycler.decorator

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws under or over the whole list once per frame.
 */
interface RecyclerViewDecor {

    fun draw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State)
}
