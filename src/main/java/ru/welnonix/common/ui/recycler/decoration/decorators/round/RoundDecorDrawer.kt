/*
 * Rounds the corners of RecyclerView items by giving each child view a rounded outline and
 * clipping the view to it. For each view, draw looks up its neighbours by adapter position, and
 * getRoundMode picks the corners to round from the policy and the neighbours' masks. The chosen
 * mode is then stored in the view's RoundOutlineProvider. Masks come from getMask, which is
 * delegated to the supplied viewTypeMaskProvider.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.round

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.recycler.decorator.ViewHolderDecor
import ui.outline.RoundMode
import ui.outline.RoundOutlineProvider
import viewtype.ViewTypeMaskProvider
import viewtype.ViewTypeMasker

class RoundDecorDrawer(
    private val cornerRadius: Int,
    private val roundPolitic: RoundPolitic = RoundPolitic.FixedPolitic(RoundMode.ALL),
    private val viewTypeMaskProvider: ViewTypeMaskProvider = ViewTypeMasker(intArrayOf())
) : ViewHolderDecor, ViewTypeMaskProvider by viewTypeMaskProvider {

    private fun getRoundMode(
        previousChildViewHolder: RecyclerView.ViewHolder?,
        currentViewHolder: RecyclerView.ViewHolder?,
        nextChildViewHolder: RecyclerView.ViewHolder?
    ): RoundMode {
        // FixedPolitic returns its mode unchanged. GroupPolitic treats adjacent items with equal
        // masks as one group and rounds only the group's outer corners.
        return when (roundPolitic) {
            RoundPolitic.GroupPolitic -> {
                // A missing neighbour (null holder) counts as group -1, so an item with no bound
                // neighbour on a side is treated as a group edge. Example: masks 1, 2, 2 give TOP
                // for the middle item; 2, 2, 3 give BOTTOM; 2, 2, 2 give NONE.
                val prevGroup = previousChildViewHolder?.let { getMask(it.itemViewType) } ?: -1
                val groupCurrent = currentViewHolder?.let { getMask(it.itemViewType) } ?: -1
                val nextGroup = nextChildViewHolder?.let { getMask(it.itemViewType) } ?: -1
                when {
                    prevGroup != groupCurrent && groupCurrent != nextGroup -> RoundMode.ALL
                    prevGroup != groupCurrent && groupCurrent == nextGroup -> RoundMode.TOP
                    prevGroup == groupCurrent && groupCurrent != nextGroup -> RoundMode.BOTTOM
                    else -> RoundMode.NONE
                }
            }

            is RoundPolitic.FixedPolitic -> {
                roundPolitic.mode
            }
        }
    }

    /**
     * Скругляет углы вью в зависимости от соседних элементов списка, вызывается для каждого вью.
     */
    override fun draw(
        canvas: Canvas,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val currentViewHolder = recyclerView.getChildViewHolder(view)
        // findViewHolderForAdapterPosition returns null when no laid-out holder exists for that
        // position, including -1 and positions past the end.
        val nextChildViewHolder = recyclerView.findViewHolderForAdapterPosition(currentViewHolder.absoluteAdapterPosition + 1)
        val previousChildViewHolder = recyclerView.findViewHolderForAdapterPosition(currentViewHolder.absoluteAdapterPosition - 1)
        // With a zero radius the view's outline is left untouched.
        if (cornerRadius == 0) return
        val currentOutlineProvider = view.outlineProvider
        val roundMode = getRoundMode(previousChildViewHolder, currentViewHolder, nextChildViewHolder)
        if (currentOutlineProvider is RoundOutlineProvider) {
            // The provider is replaced only when the mode changes. copy keeps the existing radius,
            // and invalidateOutline makes the view rebuild its outline from the new provider.
            if (currentOutlineProvider.roundMode != roundMode) {
                view.outlineProvider = currentOutlineProvider.copy(
                    roundMode = roundMode
                )
                view.invalidateOutline()
            }
        } else {
            // On the first visit to this view, the provider is installed and clipping is turned on
            // so content is cut to the rounded outline.
            view.outlineProvider = RoundOutlineProvider(
                outlineRadius = cornerRadius,
                roundMode = roundMode
            )
            view.clipToOutline = true
        }
    }
}
