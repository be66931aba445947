/*
 * A bottom navigation bar that inflates its own layout, builds one item view per MenuItem in
 * setItems and tracks the selected item by id. Item views live in a map keyed by MenuItem, so
 * getMenuItem, menuItemCenterX and selectItem find nothing until setItems has run. Clicks go
 * straight to listener.onItemClick. Selection changes only through selectItem, and the listener
 * hears onItemSelected only for calls marked fromUser.
 */
package ru.welnonix.feature.common.main.bottom_bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.welnonix.R

class BkBottomNavBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface OnItemSelectedListener {
        fun onItemSelected(menuItem: MenuItem, isChanged: Boolean)
        fun onItemClick(menuItem: MenuItem)
    }

    /**
     * Equality covers id, title and resId, which makes MenuItem usable as the views map key.
     */
    class MenuItem(val id: Int, val title: String, val resId: Int) {
        override fun toString(): String {
            return "Item(id=$id, title=$title, resId=$resId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MenuItem) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (resId != other.resId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + resId.hashCode()
            return result
        }
    }

    init {
        View.inflate(context, R.layout.bottom_navbar, this)
    }

    // MARK - Model
    var listener: OnItemSelectedListener? = null
    private val views: MutableMap<MenuItem, View> = mutableMapOf()
    /**
     * A value of -1 means nothing is selected yet. setItems uses the same value to mark items that
     * get no icon, title or click listener.
     */
    var selectedId: Int = -1

    // MARK - Helpers
    fun getMenuItem(id: Int): MenuItem {
        // Throws for any id not added through setItems, including when no items have been set.
        return views
                .keys
                .firstOrNull { it.id == id }
                ?: throw RuntimeException("Menu item with ID=$id not found.")
    }

    fun menuItemCenterX() : Int? {
        // Throws if no item has id bottombar_item_menu. The result is the horizontal centre in the
        // parent's coordinates: left 200 and width 120 give 260. Before layout, both values are 0.
        return views.get(getMenuItem(R.id.bottombar_item_menu))?.let {
            it.left + it.width / 2
        }
    }

    // MARK - Selection
    fun selectItem(id: Int, fromUser: Boolean = false) {
        val oldId = selectedId

        var newItem: MenuItem? = null
        views.forEach {
            // Each item view, with its text and image, is marked selected only when its id
            // matches. An unknown id clears all of them.
            it.value.isSelected = (it.key.id == id)
            it.value.findViewById<TextView>(R.id.textView).isSelected = it.value.isSelected
            it.value.findViewById<ImageView>(R.id.imageView).isSelected = it.value.isSelected
            if (it.key.id == id)
                newItem = it.key
        }
        selectedId = id

        // isChanged is false when the same id is chosen again, which separates a reselect from a
        // switch.
        val notify = (oldId != id)

        // Skipped for programmatic selection or when the id matched no item, yet selectedId is
        // still set to id above.
        if (fromUser && newItem != null)
            listener?.onItemSelected(newItem!!, notify)
    }

    fun setItems(items: List<MenuItem>, listener: OnItemSelectedListener) {
        this.listener = listener
        val inflater = LayoutInflater.from(context)
        items.forEach {
            // The container supplies layout params only. Because attachToRoot is false, the view
            // is added explicitly below.
            val view = inflater.inflate(R.layout.bottombar_item, findViewById(R.id.items_container), false)
            // Items with id -1 still get a view added, but it stays blank and has no click
            // listener.
            if (it.id != -1) {
                view.findViewById<ImageView>(R.id.imageView).setImageResource(it.resId)
                view.findViewById<TextView>(R.id.textView).text = it.title
                view.setOnClickListener { v ->
                    listener.onItemClick(it)
                }
            }
            findViewById<LinearLayout>(R.id.items_container).addView(view)
            // An equal MenuItem replaces the earlier map entry, while both views stay in the
            // container.
            views[it] = view
        }
    }
}
