/*
 * Renders a row of tab items inside an inflated container and keeps it in sync with the lists
 * passed to setItems. Each list entry is matched to the child at the same index: existing children
 * are rebound, missing ones are inflated and appended, and surplus children are removed from the
 * end. A click notifies the listener with the tapped tab and whether it differs from
 * currentPosition, then updates currentPosition.
 */
package ru.welnonix.common.ui.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.tabbar.TabbarItem
import app.ui.binding.ImageMaterialTextBinding
import app.ui.binding.InflatedFrameBinding
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.util.extension.actionIfChanged

class TabbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var listener: TabSelectionListener? = null

    private val binding = InflatedFrameBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Starts as MENU and changes only when a tab is clicked, not when setItems marks a tab as
     * selected.
     */
    var currentPosition = TabPosition.MENU
        private set

    private fun addNewItem(item: TabbarItem) {
        val itemBinding = ImageMaterialTextBinding.inflate(
            LayoutInflater.from(context),
            binding.container,
            false
        )
        itemBinding.iconImage.setImageResource(item.icon)
        itemBinding.labelText.setText(item.title)
        binding.container.addView(itemBinding.root)

        itemBinding.root.setOnClickListener {
            // The flag is computed before currentPosition is updated, so tapping the current tab
            // again reports false.
            listener?.onTabSelected(item.tabPosition, currentPosition != item.tabPosition)
            currentPosition = item.tabPosition
        }

        changeTabbarSelected(itemBinding, item.isSelected)
    }

    private fun changeExistingItem(item: TabbarItem, index: Int) {
        val existTab = getTabByPosition(index) ?: return
        existTab.actionIfChanged(item) { tab ->
            val existTabbarItem = ImageMaterialTextBinding.bind(existTab)
            existTabbarItem.iconImage.setImageResource(tab.icon)
            existTabbarItem.labelText.setText(tab.title)
            changeTabbarSelected(existTabbarItem, tab.isSelected)

            existTabbarItem.root.setOnClickListener {
                listener?.onTabSelected(tab.tabPosition, currentPosition != item.tabPosition)
                currentPosition = tab.tabPosition
            }
        }
    }

    private fun changeOrAddItem(item: TabbarItem, index: Int) {
        // An index at or past the current child count means the tab is new. Items are visited in
        // order, so each appended view lands at that same index.
        if (index < getCurrentTabCount()) changeExistingItem(item, index) else addNewItem(item)
    }

    private fun changeTabbarSelected(tab: ImageMaterialTextBinding, isSelected: Boolean) {
        // Selection state is set on the root and on both child views so that selector resources on
        // each of them can react.
        tab.root.isSelected = isSelected
        tab.labelText.isSelected = isSelected
        tab.iconImage.isSelected = isSelected
    }

    private fun getCurrentTabCount(): Int = binding.container.childCount

    private fun getTabByPosition(position: Int): View? = binding.container.getChildAt(position)

    fun setItems(items: List<TabbarItem>) {
        items.forEachIndexed { i, item -> changeOrAddItem(item, i) }

        // Example: with 5 children and 3 items, 2 views are removed starting at index 3.
        if (items.size < getCurrentTabCount())
            binding.container.removeViews(items.size, getCurrentTabCount() - items.size)
    }

    fun interface TabSelectionListener {
        fun onTabSelected(tabPosition: TabPosition, selected: Boolean)
    }
}
