/*
 * Shows restaurant search results in a RecyclerView through a ListAdapter. submitRestaurants
 * builds each list: a null or empty input becomes a single GeneralRestaurant item, and the
 * selected restaurant is moved to the top. It also stores the geo flag that binding reads later.
 * Rows are matched by id, and a lone item with id 0 gets its own view type and layout. Every other
 * row shows name, distance and schedule, and clicks go to the listener given at construction.
 */
package ru.welnonix.feature.restaurants

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatsRowBinding2
import ru.welnonix.R
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.DateUtil
import ru.welnonix.util.extension.visibleOrGone

/**
 * The primary constructor is private, so callers use the secondary constructor, which fixes the
 * diff callback.
 */
class RestaurantSearchListAdapter private constructor(diffCallback: DiffUtil.ItemCallback<IRestaurant>) :
    ListAdapter<IRestaurant, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * When null, clicks on rows do nothing, because onItemClicked returns early.
     */
    private var clickListener: ((item: IRestaurant) -> Unit)? = null
    private var selectedRestaurant: IRestaurant? = null
    /**
     * Read at bind time. It stays false, hiding dot and distance, until submitRestaurants sets it.
     */
    private var isGeoAvailable = false
    /**
     * A single instance, reused every time submitRestaurants gets a null or empty list.
     */
    private val allRestaurantsItem: IRestaurant = GeneralRestaurant()

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class RestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = StatsRowBinding2.bind(itemView)

        // Name color depends on isMobile: colorAuxiliaryThree for mobile, colorAuxiliaryFour
        // otherwise. Without geo the dot is gone and the distance text is empty.
        fun fillContent(restaurant: IRestaurant, isGeoAvailable: Boolean) {
            binding.firstValue.text = restaurant.name
            binding.dot.visibility = if (isGeoAvailable) View.VISIBLE else View.GONE
            binding.fourthValue.text = if (isGeoAvailable) restaurant.getFormattedDistance(itemView.context) else ""
            binding.fourthValue.text = if (isGeoAvailable) restaurant.getFormattedDistance(itemView.context) else ""

            binding.firstValue.setTextColor(if(restaurant.isMobile)
                ContextCompat.getColor(itemView.context, R.color.colorAuxiliaryThree)
            else ContextCompat.getColor(itemView.context, R.color.colorAuxiliaryFour))
            setSchedule(restaurant)
        }

        // Schedule text is the all-day string, or open until closeDateTime when active, or closed
        // until openDateTime when inactive. The text is hidden unless the restaurant is all-day or
        // openTime is non-empty: isAllDay false with an empty openTime hides it even though text
        // was set.
        private fun setSchedule(item: IRestaurant) {
            // Shown when the menu is missing or the restaurant is inactive.
            binding.secondValue.visibleOrGone((item.isBlockedByMenuNotExists || !item.isActive))
            val workingStatusColor: Int = ContextCompat.getColor(
                itemView.context,
                if (item.isActive) R.color.colorAuxiliarySix
                else R.color.colorAuxiliaryFive
            )
            val isNeedToDrawSchedule = item.isAllDay || !TextUtils.isEmpty(
                item.openTime
            )
            binding.listItemRestaurantSchedule.text = if (item.isAllDay)
                itemView.context.getString(
                    R.string.working_status_a_round_the_clock
                ) else {
                    if (item.isActive) itemView.context.getString(
                        R.string.working_status_open,
                        DateUtil.getTimeString(item.closeDateTime)
                    ) else
                        itemView.context.getString(
                            R.string.working_status_closed, DateUtil.getTimeString(
                                item.openDateTime
                            )
                        )
                }
            binding.listItemRestaurantSchedule.visibility = if (isNeedToDrawSchedule) View.VISIBLE else View.GONE
            binding.listItemRestaurantSchedule.setTextColor(workingStatusColor)
            // Shown only for non-mobile restaurants.
            binding.thirdValue.visibleOrGone(!item.isMobile)
        }

    }

    /**
     * Items are matched by id. Contents always count as changed, so rows are rebound after
     * submitList.
     */
    constructor(clickListener: ((IRestaurant) -> Unit)?) : this(object : DiffUtil.ItemCallback<IRestaurant>() {
        override fun areItemsTheSame(oldItem: IRestaurant, newItem: IRestaurant): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: IRestaurant, newItem: IRestaurant): Boolean {
            return false
        }
    }) {
        this.clickListener = clickListener
    }


    /**
     * The next submitRestaurants then diffs against an empty list, so every row arrives as an
     * insert.
     */
    fun clearList() {
        submitList(null)
    }

    fun submitRestaurants(
        restaurantList: List<IRestaurant>?,
        selectedRestaurant: IRestaurant?,
        isGeoAvailable: Boolean
    ) {
        this.isGeoAvailable = isGeoAvailable
        val list = ArrayList<IRestaurant>()

        // The check `isEmpty() == false` is true only for a non-null, non-empty list, so null and
        // empty both give [allRestaurantsItem].
        if (restaurantList?.isEmpty() == false) list.addAll(restaurantList)
        else list.add(allRestaurantsItem)

        this.selectedRestaurant = selectedRestaurant

        // indexOf uses equals. A null or absent selection gives -1, and index 0 is already first,
        // so only index > 0 moves, e.g. [A,B,C] with C selected becomes [C,A,B].
        val index = list.indexOf(selectedRestaurant)
        if (index > 0) list.add(0, list.removeAt(index))

        // toList makes a separate copy, so ListAdapter never holds the ArrayList built above.
        val mutableList = list.toList()
        submitList(mutableList)
    }



    /**
     * Falls back to the default id when the item's id is null.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id ?: super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // A lone item with id 0 is shown with the "no restaurants" layout
        return if (itemCount == 1 && getItem(0).id as Long == 0L) 42 else super.getItemViewType(position)
    }

    /**
     * Only RestaurantViewHolder gets content and a click listener; an EmptyViewHolder shows its
     * layout unchanged. The listener is set again on each bind, so a recycled row reports its
     * current item.
     */
    override fun onBindViewHolder(viewHolder : RecyclerView.ViewHolder, position : Int) {
        val item: IRestaurant? = getItem(position)
        if (item == null) return
        if (viewHolder is RestaurantViewHolder) {
            viewHolder.fillContent(item, this.isGeoAvailable)
            viewHolder.itemView.setOnClickListener {
                onItemClicked(this, item, it)
            }
        }
    }

    /**
     * Reads the adapter's listener when the click happens and passes it the bound restaurant.
     */
    private fun onItemClicked(
        adapter: RestaurantSearchListAdapter,
        restaurant: IRestaurant,
        view: View,
    ) {
        adapter.clickListener.let {
            if (it == null) return
            it.invoke(restaurant)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // View type 42 inflates item_no_restaurant; any other type inflates item_restaurant.
        return if (i == 42) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_no_restaurant, parent, false)
            EmptyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_restaurant, parent, false)
            RestaurantViewHolder(view)
        }
    }

    companion object
}
