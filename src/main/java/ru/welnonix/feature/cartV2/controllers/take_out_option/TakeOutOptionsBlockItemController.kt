/*
 * Shows all take-out options as one nested list inside a single outer cart row. The outer
 * controller binds a whole List<TakeOutOptionUiItem>, and its Holder feeds that list to an inner
 * EasyAdapter through one shared TakeOutOptionItemController. On a row click it forwards the item
 * upward and scrolls the inner list.
 */
package ru.welnonix.feature.cartV2.controllers.take_out_option

import ru.surfstudio.android.easyadapter.EasyAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.databinding.ItemTakeOutOptionsBlockBinding
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import app.takeout2.TakeOutOptionUiItem

internal class TakeOutOptionsBlockItemController(
    private val onItemClick: (TakeOutOptionUiItem) -> Unit,
) : BindableItemController<List<TakeOutOptionUiItem>, TakeOutOptionsBlockItemController.Holder>() {

    override fun viewType(): Int = typeId

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(parent, onItemClick)

    /**
     * Every block returns the same id, so the outer adapter treats any newly bound list as the
     * same row and updates it in place.
     */
    override fun getItemId(data: List<TakeOutOptionUiItem>): String = className

    class Holder(
        parent: ViewGroup,
        onItemClick: (TakeOutOptionUiItem) -> Unit,
    ) : BindableViewHolder<List<TakeOutOptionUiItem>>(
        parent,
        ru.welnonix.R.layout.item_take_out_options_block
    ) {
        private val binding: ItemTakeOutOptionsBlockBinding by viewBinding(ItemTakeOutOptionsBlockBinding::bind)

        /**
         * The handler drops the position before calling onItemClick, then scrolls so the option
         * before the clicked one sits at the start. For example, position 3 scrolls to 2 with
         * offset 0, and position 0 stays at 0 through coerceAtLeast. Nothing scrolls if the layout
         * manager isn't a LinearLayoutManager.
         */
        private val takeOutOptionItemController = TakeOutOptionItemController { item, position ->
            onItemClick(item)

            // Keep the previous option visible next to the clicked one
            val offsetPosition = (position - 1).coerceAtLeast(0)
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                offsetPosition,
                0
            )
        }

        private val easyAdapter = EasyAdapter()

        init {
            // The adapter is attached once per holder, and later binds only replace its data.
            binding.recyclerView.adapter = easyAdapter
        }

        override fun bind(data: List<TakeOutOptionUiItem>) {
            easyAdapter.setData(data, takeOutOptionItemController)
        }
    }

    companion object {
        private val className = TakeOutOptionsBlockItemController::class.java.simpleName
        /**
         * The view type is the hash of the simple class name, shared by every instance of this
         * controller.
         */
        val typeId = TakeOutOptionsBlockItemController::class.java.simpleName.hashCode()
    }
}
