/*
 * Keeps the selected index as plain state. A tap moves it, redraws every row and then reports the
 * subcategory. init reports the first subcategory, so the screen can show its dishes before any
 * tap. An empty subcategory list reports nothing and leaves selectedPosition at 0 with no row to
 * mark.
 */
package ru.welnonix.ui.adapter.menu

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IDishCategory

/**
 * Subcategories of a menu category. The chosen one is reported through [onSubCategorySelected]
 * so the screen shows its dishes; the first one is chosen from the start.
 */
class SubCategoriesAdapter(
    private val inflater: LayoutInflater,
    category: IDishCategory,
    private val onSubCategorySelected: (IDishCategory) -> Unit
) : RecyclerView.Adapter<SubCategoriesAdapter.SubCategoryViewHolder>() {

    private val subCategories: List<IDishCategory> = category.subCategories
    private var selectedPosition = 0

    init {
        // This runs during construction, so the callback must already work before the adapter is
        // attached to a list.
        subCategories.firstOrNull()?.let(onSubCategorySelected)
    }

    override fun getItemCount(): Int = subCategories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder =
        SubCategoryViewHolder(inflater.inflate(R.layout.item_menu_sub_category, parent, false) as TextView)

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(subCategories[position], position == selectedPosition)
    }

    inner class SubCategoryViewHolder(private val titleView: TextView) : RecyclerView.ViewHolder(titleView) {

        fun bind(subCategory: IDishCategory, isSelected: Boolean) {
            titleView.text = subCategory.categoryTitle
            titleView.isSelected = isSelected
            // Only the selected row takes the category's own colour; the other rows are grey.
            titleView.setTextColor(if (isSelected) parseColor(subCategory.categoryColor) else Color.GRAY)
            titleView.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder is being laid out or
                // removed. A tap on the row already selected does nothing, so the callback fires
                // only on a real change.
                if (position == RecyclerView.NO_POSITION || position == selectedPosition) return@setOnClickListener
                selectedPosition = position
                notifyDataSetChanged()
                // Called after the refresh, so the highlight has already moved when the screen
                // reacts.
                onSubCategorySelected(subCategory)
            }
        }

        /**
         * A colour string that Color.parseColor rejects falls back to black instead of crashing
         * the bind.
         */
        private fun parseColor(color: String): Int =
            try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                Color.BLACK
            }
    }
}
