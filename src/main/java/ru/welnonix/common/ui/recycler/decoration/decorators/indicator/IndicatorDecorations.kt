package ru.welnonix.common.ui.recycler.decoration.decorators.indicator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.k_2

fun RecyclerView.attachSnapHelper() {
    k_2().b(this)
    // Runs after k_2().b(this), so any fling listener that call set is cleared.
    onFlingListener = null
}
