/*
 * Renders a dish's size options as tabs in a TabLayout inside an EasyAdapter item and reports the
 * user's size choice through onSizeClick. bind stores the latest DishSizeGroup in the holder and
 * rebuilds the tabs only when needed. The listener, attached once in the holder's init, reads that
 * stored group when a tab is selected, so each selection is compared with the most recent data.
 */
package ru.welnonix.feature.menu.dish_details.controller

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.DishDetailsSizesBinding
import com.google.android.material.tabs.TabLayout
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.dish_details.model.DishSizeGroup
import app.extensions.TabSelectedListenerAdapter as TabSelectedListener
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class DishDetailsSizesController(
    private val onSizeClick: (IId) -> Unit
) : BindableItemController<DishSizeGroup, DishDetailsSizesController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(
        binding = DishDetailsSizesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * A constant id makes the adapter treat every DishSizeGroup as the same item, so new data is
     * bound to that one item.
     */
    override fun getItemId(data: DishSizeGroup): Any = TAG

    inner class Holder(val binding: DishDetailsSizesBinding) : BindableViewHolder<DishSizeGroup>(binding.root) {

        private var data: DishSizeGroup? = null

        init {
            binding.sizesTabs.addOnTabSelectedListener(
                object : TabSelectedListener() {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        super.onTabSelected(tab)
                        val position = tab.position
                        data?.let { sizeGroup ->
                            sizeGroup.options.getOrNull(position)?.let { option ->
                                // Report only a change away from the currently selected size
                                val selected = data?.options?.firstOrNull { it.isSelected }
                                // A tab selection that matches the option already marked selected
                                // does not reach onSizeClick; this includes the selection fired
                                // while bind re-adds the selected tab.
                                if (option.id != selected?.id) {
                                    onSizeClick(option.id)
                                }
                            }
                        }
                    }
                }
            )
        }

        override fun bind(data: DishSizeGroup) {
            val previous = this.data
            // Stored before the tabs are rebuilt, so the listener fired by addTab with setSelected
            // true compares against the new data and stays silent.
            this.data = data
            // Example: the tabs show index 0 while option 1 is now selected, or the titles change
            // from S, M to S, M, L; either case triggers a full rebuild, and otherwise the current
            // tabs are kept.
            val selected = binding.sizesTabs.selectedTabPosition
            val position = data.options.indexOfFirst { it.isSelected }
            // Rebuild the tabs when the shown selection or the shown titles differ from the data
            if (selected != position ||
                previous?.options.orEmpty().map { it.title } != data.options.map { it.title }
            ) {
                binding.sizesTabs.removeAllTabs()
                data.options.forEachIndexed { index, sizeOption ->
                    binding.sizesTabs
                        .newTab()
                        .also { tab -> tab.setText(sizeOption.title) }
                        .also { tab -> binding.sizesTabs.addTab(tab, index, sizeOption.isSelected) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "DishDetailsSizesController"
    }
}
