/*
 * Shows a list of restaurants in a RecyclerView, with a single placeholder row when there are
 * none. Callers feed it through updateItems, which stores the geolocation flag and the current
 * restaurant, moves that restaurant to the top, submits the list and reports emptiness and row
 * count to the listener. clearList submits nothing and reports zero rows. The diff callback
 * matches rows by id but never treats contents as equal, so every submit rebinds every kept row.
 * getItemViewType picks the placeholder layout, and onBindViewHolder fills only real restaurant
 * rows, highlights the current one and forwards clicks to the listener.
 */
package ru.welnonix.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.DateUtil

/**
 * The primary constructor is private, so every instance gets the diff callback built in the
 * secondary constructor.
 */
class RestaurantSearchListAdapter private constructor(
        diffCallback: DiffUtil.ItemCallback<IRestaurant>

) : ListAdapter<IRestaurant, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * View type for the placeholder row. It only has to differ from 0, the type the base
         * getItemViewType returns.
         */
        private const val EMPTY_VIEW = 42
    }

    /**
     * Read when rows are bound. updateItems sets it before submitList, so the rebinding that
     * follows already uses the new value.
     */
    private var isGeoAvailable: Boolean = false
    /**
     * Compared by equality with each bound item to pick the name colour. When it is null, no row
     * is highlighted.
     */
    private var currentRestaurant: IRestaurant? = null
    // Placeholder item shown alone when there are no restaurants
    private val emptyRestaurant: IRestaurant = GeneralRestaurant()
    /**
     * May be null. Every call goes through ?., so the adapter then skips the notifications.
     */
    private var mListener: RestaurantListener? = null

    constructor(listener: RestaurantListener?):
        this(object : DiffUtil.ItemCallback<IRestaurant>() {
            override fun areItemsTheSame(oldItem: IRestaurant, newItem: IRestaurant): Boolean {
                // Rows are matched by id, so a restaurant keeps its row, and can move, while its
                // id stays the same.
                return oldItem.id == newItem.id
            }

            // Contents always count as changed, so rows are rebound after submitList.
            override fun areContentsTheSame(oldItem: IRestaurant, newItem: IRestaurant): Boolean {
                return false
            }
        }) {
        this.mListener = listener
    }

    /**
     * Callbacks to the screen. A tapped row is sent to showClickedRestaurantOnMap, and
     * onChangeHeightList gets the emptiness flag and row count after each updateItems or
     * clearList.
     */
    interface RestaurantListener  {
        fun showClickedRestaurantOnMap(model: IRestaurant?)
        fun onChangeHeightList(isEmpty: Boolean, itemsCount: Int)
    }

    /**
     * Holds the placeholder layout. onBindViewHolder binds nothing into it.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The distance is set to an empty string rather than hidden when geolocation is off, so a
         * recycled row never keeps an old distance.
         */
        fun bind(restaurant: IRestaurant, isGeoAvailable: Boolean) {
            itemView.findViewById<TextView>(R.id.listItemRestaurantAddress).text = restaurant.name

            val distanceText = if (isGeoAvailable) {
                restaurant.getFormattedDistance(itemView.context)
            } else {
                ""
            }

            itemView.findViewById<TextView>(R.id.listItemRestaurantDistance).text = distanceText

            bindRestaurantStatus(restaurant)
        }

        /**
         * An open restaurant shows the open label followed by either the round-the-clock text or
         * the closing time. A closed one shows the closed label followed by the opening time when
         * known, in the alert colour. When no time applies, the label still ends with a space: the
         * open label plus " ".
         */
        private fun bindRestaurantStatus(model: IRestaurant) {
            itemView.findViewById<TextView>(R.id.listItemRestaurantAlert).setVisible(model.isBlockedByMenuNotExists)

            var alertText = ""
            // The alert colour is set only for the missing-menu case. Otherwise the text is
            // emptied and setVisible was given false above.
            if (model.isBlockedByMenuNotExists) {
                alertText = itemView.context.getString(R.string.select_restaurant_no_menu)
                itemView.findViewById<TextView>(R.id.listItemRestaurantAlert).setTextColor(ContextCompat.getColor(itemView.context, R.color.restaurantAlertColor))
            }

            itemView.findViewById<TextView>(R.id.listItemRestaurantAlert).text = alertText

            if (model.isActive) {
                var scheduleText = ""

                if (model.isAllDay) {
                    scheduleText = itemView.context.getString(R.string.round_the_clock)
                } else if (!TextUtils.isEmpty(model.closeTime)) {
                    scheduleText = itemView.context.getString(R.string.restaurant_status_close_at, DateUtil.formatTime(model.closeDateTime))
                }

                itemView.findViewById<TextView>(R.id.listItemRestaurantSchedule).text = itemView.context.getString(R.string.restaurant_status_open) + " " + scheduleText
                itemView.findViewById<TextView>(R.id.listItemRestaurantSchedule).setTextColor(ContextCompat.getColor(itemView.context, R.color.restaurantStatusColor))
            } else {
                var scheduleText = ""

                if (!TextUtils.isEmpty(model.openTime)) {
                    scheduleText = itemView.context.getString(R.string.restaurant_status_open_at, DateUtil.formatTime(model.openDateTime))
                }

                itemView.findViewById<TextView>(R.id.listItemRestaurantSchedule).text = itemView.context.getString(R.string.restaurant_status_close) + " " + scheduleText
                itemView.findViewById<TextView>(R.id.listItemRestaurantSchedule).setTextColor(ContextCompat.getColor(itemView.context, R.color.restaurantAlertColor))
                // This overrides the visibility set from the missing-menu flag, so a closed
                // restaurant never shows that alert.
                itemView.findViewById<TextView>(R.id.listItemRestaurantAlert).visibility = View.GONE
            }

            // The not-mobile block is shown only for restaurants whose isMobile is false.
            itemView.findViewById<LinearLayout>(R.id.listItemRestaurantAlertNotMobile).setVisible(!model.isMobile)
        }

    }

    /**
     * Submitting null removes every row, the placeholder included, and the listener is told the
     * list is empty with 0 rows. Unlike updateItems, this adds no placeholder.
     */
    fun clearList() {
        mListener?.onChangeHeightList(true, 0)
        submitList(null)
    }

    /**
     * Falls back to the base implementation when the item has no id.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position).id
        return item ?: super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The placeholder layout is chosen only when the list has exactly one item and its id is
        // 0. Every other case takes the default type and is bound as a restaurant row.
        return if (itemCount == 1 && (getItem(0).id as Long) == 0L) EMPTY_VIEW
        else super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)

        currentItem?.let { item ->
            if (viewHolder is RestaurantViewHolder) {
                with(viewHolder) {
                    bind(item, isGeoAvailable)

                    // The name colour is reset to the unchecked colour first because holders are
                    // recycled. Without this, a row that once showed the current restaurant would
                    // keep its highlight.
                    itemView.findViewById<TextView>(R.id.listItemRestaurantAddress).setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.categoryUncheckNameColor))

                    val currentRestaurant = currentRestaurant

                    // The highlight uses equality with the stored current restaurant, not an id
                    // match.
                    if (item == currentRestaurant) {
                        itemView.findViewById<TextView>(R.id.listItemRestaurantAddress).setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.categoryCheckNameColor))
                    }

                    // The click listener is replaced on every bind and captures this row's item,
                    // so a recycled row reports its new restaurant.
                    itemView.findViewById<LinearLayout>(R.id.listItemRestaurant).setOnClickListener {
                        mListener?.showClickedRestaurantOnMap(item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == EMPTY_VIEW) {
            EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_restaurants_list_empty_view, parent, false))
        } else {
            RestaurantViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_restaurants_list, parent, false))
        }
    }

    /**
     * Stores the flags, builds the row list (placeholder or given items), moves the current
     * restaurant to the top, submits the list and then reports to the listener.
     */
    fun updateItems(newRestaurants: List<IRestaurant>?, currentRestaurant: IRestaurant?, isGeoAvailable: Boolean) {
        this.isGeoAvailable = isGeoAvailable

        val updatedItems = mutableListOf<IRestaurant>()

        var isEmptyList = false
        // Null and empty input both produce the single placeholder row. The listener then gets
        // isEmpty true with a count of 1.
        if (newRestaurants.isNullOrEmpty()) {
            isEmptyList = true
            updatedItems.add(emptyRestaurant)
        } else {
            updatedItems.addAll(newRestaurants)
        }
        this.currentRestaurant = currentRestaurant

        // The current restaurant is moved to the top of the list
        val selectedItemIndex = updatedItems.indexOfFirst {
            it == currentRestaurant
        }
        // Index 0 is already first, and -1 means the restaurant is not in the list, so only a
        // positive index moves. For example, [A, B, C] with C current gives index 2, and C is
        // moved to 0, giving [C, A, B].
        if (selectedItemIndex > 0) {
            val selectedItem =  updatedItems.removeAt(selectedItemIndex)
            updatedItems.add(0, selectedItem)
        }

        // A fresh copy is submitted on each call, since ListAdapter ignores a second submit of the
        // same list instance. The diff may finish on a background thread, so the listener below
        // can run before the rows change.
        submitList(updatedItems.toList())
        mListener?.onChangeHeightList(isEmptyList, updatedItems.size)
    }
}
