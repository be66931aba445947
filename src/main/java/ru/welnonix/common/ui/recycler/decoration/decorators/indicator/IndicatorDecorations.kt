package ru.welnonix.common.ui.recycler.decoration.decorators.indicator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

fun RecyclerView.attachSnapHelper() {
    PagerSnapHelper().attachToRecyclerView(this)
    // Runs after attachToRecyclerView, so any fling listener that call set is cleared.
    onFlingListener = null
}
