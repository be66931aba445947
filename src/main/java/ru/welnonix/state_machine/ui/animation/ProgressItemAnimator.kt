package ru.welnonix.state_machine.ui.animation

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the progress ladder. A cell that only changes its state (current, finished,
 * its lines) is redrawn in place instead of cross-fading, so the ladder does not flicker on each
 * step; additions, removals and moves animate as usual.
 */
class ProgressItemAnimator : DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
