/*
 * Bottom navigation bar whose content is built at runtime. setItems inflates one view per
 * MenuItem2 into itemsContainer, stores each in the views map, and places a separate middle
 * element halfway along the row. selectItem walks that map to mark the matching view and tint its
 * icon, checks the middle element against midElementId, and can report the chosen item to
 * listener. Because views starts empty, getMenuItem, menuItemCenterX and selectItem find no side
 * item until setItems has run.
 */
package ru.welnonix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ru.welnonix.R

/**
 * Класс, представляющий [android.view.View] для нижней панели навигации.
 */
class BkBottomNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
        context,
        attrs,
        defStyle
) {

    /**
     * Листенер для отслеживания событий при выборе [MenuItem2].
     *
     */
    interface OnMenuItemClickListener {
        /**
         * showAnimation is false when the reported id was already selected; both selectItem and
         * the middle click handler compute it that way.
         */
        fun onItemSelected(item: MenuItem2, showAnimation: Boolean)
        /**
         * Fired only by side item views wired in setItems; the middle element reports through
         * onItemSelected instead.
         */
        fun onItemClick(item: MenuItem2)
    }

    /**
     * Класс, представляющий Item меню с тайтлом и иконкой.
     * @property id Идентификатор элемента.
     * @property title Тайтл элемента.
     * @property iconResId Иконка.
     */
    class MenuItem2(val id: Int, val title : String, val iconResId : Int) {

        /**
         * Mixes all three properties with factor 31, matching equals, so items can act as keys in
         * views.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + title.hashCode()
            result = 31 * result + iconResId
            return result
        }

        /**
         * Items are equal only when id, title and iconResId all match, so a separately built item
         * with the same values finds the same entry in views.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is MenuItem2) {
                if (this.id == other.id && this.title == other.title && this.iconResId == other.iconResId)
                    return true
            }
            return false
        }

        override fun toString(): String {
            return "Item(id=$id, title=$title, resId=$iconResId)"
        }

    }

    /**
     * Tint for unselected icons, used for both side items and the middle image.
     */
    private val defaultColor = Color.parseColor("#999999")
    /**
     * Brand tint for a selected side item; the middle image uses selectedMidColor instead.
     */
    private val selectedColor = ResourcesCompat.getColor(context.resources, R.color.bk_brand_color, null)
    private val selectedMidColor = Color.WHITE
    /**
     * mutableMapOf keeps insertion order, so iteration follows the on-screen order, including the
     * placeholder item with id -1 added for odd counts.
     */
    private val views: MutableMap<MenuItem2, View> = mutableMapOf()

    /**
     * Текущий ID выбранного Item.
     */
    var selectedId = -1
    /**
     * Both stay -1 until setItems stores the middle element's id and icon.
     */
    private var midElementId = -1
    private var midElementRes = -1

    /**
     * Лисенер для отслеживания событий при выборе [MenuItem2].
     *
     */
    var listener: OnMenuItemClickListener? = null

    /**
     * Attaching the container layout to this view is what lets later findViewById calls locate
     * itemsContainer.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_bottom_bar, this, true)
    }

    /**
     * Получение [MenuItem2] по идентификатору.
     *
     * @param id Идентификатор MenuItem2.
     * @throws RuntimeException Если MenuItem2 с таким идентификатором не найден.
     */
    fun getMenuItem(id: Int) = run {
        // Linear search over the keys; if ids repeat, the first one in insertion order wins.
        views.entries.forEach {
            if (it.key.id == id)
                return@run it.key
        }
        // Also reached before setItems, since the map is still empty.
        throw RuntimeException("Menu item with ID=$id not found.")
    }

    /**
     * Получение X координаты центра MenuItem2.
     *
     */
    fun menuItemCenterX() = run {
        // Always measured on the tab_order_id item and throws if no such item exists. The result
        // is in the parent's coordinates, e.g. left 200 and width 120 give 260; before layout both
        // are 0.
        val item = getMenuItem(R.id.tab_order_id)
        views[item]?.run {
            left + width / 2
        }
    }

    /**
     * Выбрать [MenuItem2] по идентификатору `selectedId`.
     *
     * @param selectedId Идентификатор MenuItem2.
     * @param invokeListener Вызвать ли отслеживаемый лисенер, передав вызывающий ее элемент.
     */
    fun selectItem(selectedId: Int, invokeListener: Boolean = false) {
        // Stays null when nothing matches, and then the listener is not called.
        var item: MenuItem2? = null
        // Becomes false when the same id is selected again and is passed on as showAnimation.
        var changed = true
        views.forEach {
            it.value.isSelected = it.key.id == selectedId
            it.value.findViewById<TextView>(R.id.textView).isSelected =
                it.value.isSelected
            it.value.findViewById<ImageView>(R.id.imageView).setColorFilter(if (it.value.isSelected) selectedColor else defaultColor)
            if (it.key.id == selectedId) item = it.key
        }
        // The middle element is checked after the side items, so if a side item shares
        // midElementId, the synthetic middle item replaces it as the reported item.
        findViewById<FrameLayout>(R.id.midContainer).run {
            isSelected = selectedId == midElementId
            this@BkBottomNavBar.findViewById<ImageView>(R.id.midImage).setColorFilter(if (isSelected)  selectedMidColor  else defaultColor)
            if (midElementId == selectedId) {
                item = MenuItem2(midElementId, "", midElementRes)
            }
        }
        if (this.selectedId == selectedId) changed = false
        // Stored only after the comparison above, so changed reflects the previous selection.
        this.selectedId = selectedId
        if (invokeListener && item != null) {
            listener?.onItemSelected ( item = item!!, showAnimation = changed)
        }
    }

    /**
     * Установка новыx Item.
     * @param items Список Item.
     * @param midRes Ресурс центрального Item.
     * @param midId ID центрального Item.
     */
    fun setItems(items: MutableList<MenuItem2>, listener: OnMenuItemClickListener, midRes: Int, midId: Int) {
        this.listener = listener
        // Pads an odd count with a placeholder so the middle element sits between two equal
        // halves; this changes the caller's list.
        if (items.size % 2 != 0) {
            items.add(MenuItem2(-1, "", -1))
        }
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { index, item ->
            val view = inflater.inflate(R.layout.layout_bottom_bar_item, findViewById(R.id.itemsContainer),false)
            // The placeholder gets no icon, title or click handler and stays empty.
            if (item.id != -1) {
                view.findViewById<ImageView>(R.id.imageView).setImageResource(item.iconResId)
                view.findViewById<TextView>(R.id.textView).text = item.title
                view.setOnClickListener {
                    listener.onItemClick(item)
                }
            }
            findViewById<LinearLayout>(R.id.itemsContainer).addView(view)
            views[item] = view
            // With 4 items, size / 2 - 1 is 1, so the middle element is inflated right after the
            // second item, giving A B mid C D.
            if (index == items.size / 2 - 1) {
                inflater.inflate(R.layout.layout_bottom_mid_element, findViewById(R.id.itemsContainer), true)
            }
        }
        // Kept for selectItem, which compares ids against it and rebuilds the middle MenuItem2
        // from it.
        midElementId = midId
        midElementRes = midRes
        findViewById<ImageView>(R.id.midImage).setImageResource(midRes)
        findViewById<FrameLayout>(R.id.midContainer).run {
            setOnClickListener {
                // The listener is called before selectItem, which runs with invokeListener false,
                // so a tap yields exactly one callback and showAnimation compares against the old
                // selection.
                listener.onItemSelected(MenuItem2(midId, "", midRes), selectedId != midId)
                selectItem(midId)
            }
        }
    }
}
