/*
 * Shows a dish's size options as tabs in a TabLayout inside one EasyAdapter list item, and reports
 * the size behind a selected tab to onSizeClick. The holder keeps the last bound DishSizesUi so
 * that the tab listener, registered once in init, can map a tab position back to an entry of the
 * sizes list. bind refreshes that reference first and then rebuilds the tabs only when they no
 * longer match the data.
 */
package ru.welnonix.feature.menu.dish_details.controller.size

import ru.welnonix.domain.model.menu.DishSize
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import ru.welnonix.databinding.ItemNewDishDetailsSizesBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.feature.menu.dish_details.model.DishSizesUi
import ru.welnonix.util.extension.doOnTabSelected
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class DishDetailsSizesController(
    private val onSizeClick: (DishSize) -> Unit
) : BindableItemController<DishSizesUi, DishDetailsSizesController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * Returns the same id for any data, so the adapter treats every sizes item from this
     * controller as one and the same item when it compares lists.
     */
    override fun getItemId(data: DishSizesUi): Any {
        return "DishDetailsSizesController"
    }

    private companion object;

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DishSizesUi>(parent, R.layout.item_new_dish_details_sizes) {

        private val binding: ItemNewDishDetailsSizesBinding by viewBinding(ItemNewDishDetailsSizesBinding::bind)

        private val tabsSizesTl: TabLayout
            get() = binding.tabsSizesTl

        private var sizesInfo: DishSizesUi? = null

        init {
            tabsSizesTl.doOnTabSelected(::onTabSelected)
        }

        /**
         * Uses the tab position as an index into sizes. If nothing is bound yet, or the position
         * is past the end of the list, no callback is made.
         */
        private fun onTabSelected(tab: TabLayout.Tab) {
            sizesInfo
                ?.sizes
                ?.getOrNull(tab.position)
                ?.let { onSizeClick(it.size) }
        }

        override fun bind(sizesInfo: DishSizesUi) {
            // This is stored before the tabs are rebuilt, so selection events fired while tabs are
            // added already resolve against the new sizes.
            this.sizesInfo = sizesInfo

            // Compares the tab layout's tab titles (and so their count) with the size names
            val tabNames = (0 until tabsSizesTl.tabCount).map { tabsSizesTl.getTabAt(it)?.text?.toString() }
            val selectedTab = tabsSizesTl.selectedTabPosition
            // Both this and selectedTabPosition are -1 when nothing is selected. For example, an
            // empty sizes list against an empty layout compares equal, so nothing is rebuilt.
            val selectedItem = sizesInfo.sizes.indexOfFirst { it.isSelected }

            // Tabs are rebuilt only when their titles, count or selection differ, so a rebind after
            // a tap keeps the existing tabs.
            if (tabNames != sizesInfo.sizes.map { it.name } || selectedTab != selectedItem) {
                tabsSizesTl.removeAllTabs()

                sizesInfo.sizes.forEachIndexed { index, item ->
                    val tab = tabsSizesTl.newTab()
                    tab.text = item.name
                    // Passing isSelected selects the tab as it is added, which runs onTabSelected
                    // and so calls onSizeClick with that size.
                    tabsSizesTl.addTab(tab, index, item.isSelected)
                }
            }
        }
    }
}
