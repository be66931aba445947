/*
 * Lists saved cars and lets the user pick one car through each row's checkbox. The adapter keeps
 * the car list and the checked position. Each holder reports a newly checked row back through
 * checkedListener, which updates that position, and reports the car itself through clickListener.
 * A colour dot is shown only when the car's colour key maps to a non-empty value. The last row
 * gets small start and end margins.
 */
package ru.welnonix.feature.basket.details.take_out

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R
import ru.welnonix.domain.model.profile.SavedCar

class SavedCarsAdapter(
    private val colours: Map<String, String>,
    private val clickListener: (SavedCar) -> Unit
) : RecyclerView.Adapter<SavedCarsAdapter.CarViewHolder>() {

    private var models = listOf<SavedCar>()
    /**
     * NO_POSITION means no car is selected.
     */
    private var checkedPosition: Int = RecyclerView.NO_POSITION

    /**
     * A null list is treated as empty. checkedPosition is kept, so the same index stays checked in
     * the new list.
     */
    fun showItems(models: List<SavedCar>?) {
        this.models = models ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        holder.bind(models[position], position, checkedPosition)
        if (position == models.size - 1) {
            holder.applyMargins()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_cars, parent, false)
        // Entries with empty values are dropped, so those colours hide the indicator instead of
        // reaching Color.parseColor.
        val colours = mutableMapOf<String, String>()
        for ((key, value) in this.colours) {
            if (value.isNotEmpty()) {
                colours[key] = value
            }
        }
        // Stores the checked index without notifying, so other visible rows keep their checkbox
        // state until they are rebound.
        return CarViewHolder(view, colours, clickListener) {
            checkedPosition = it
        }
    }

    override fun getItemCount(): Int = models.size

    /**
     * Clears the selection and rebinds every row, so all checkboxes become unchecked.
     */
    fun resetSelectedCar() {
        checkedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    class CarViewHolder(
        itemView: View,
        private val colours: Map<String, String>,
        private val clickListener: (SavedCar) -> Unit,
        private val checkedListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val container: ConstraintLayout = itemView.findViewById(R.id.savedCarsItemsMainBody)
        private val titleView: TextView = itemView.findViewById(R.id.savedCarsItemsTitle)
        private val subtitleView: TextView = itemView.findViewById(R.id.savedCarsItemsInfo)
        private val checkBox: CheckBox = itemView.findViewById(R.id.savedCarsCheckBox)
        private val colorView: ImageView = itemView.findViewById(R.id.savedCarsItemsColor)

        /**
         * Sets both horizontal margins to margin_small. The container's layout params must be
         * RecyclerView.LayoutParams, or the cast throws.
         */
        fun applyMargins() {
            with(container) {
                val layoutParams: RecyclerView.LayoutParams = layoutParams as RecyclerView.LayoutParams
                context.resources.getDimensionPixelOffset(R.dimen.margin_small).also {
                    layoutParams.marginStart = it
                    layoutParams.marginEnd = it
                }
                this.layoutParams = layoutParams
            }
        }

        fun bind(carItem: SavedCar, itemPosition: Int, checkedPosition: Int) {
            // The listener is removed before the checked state is restored, so binding a recycled
            // holder fires no callback for its previous item.
            checkBox.setOnCheckedChangeListener(null)
            updateCheckedState(itemPosition, checkedPosition)
            updateColorIndicator(carItem)
            titleView.text = itemView.context.getString(R.string.profile_car_subtitle)
            subtitleView.text =
                "${carItem.brand_name}, ${carItem.registration_number} ${carItem.region_code}"

            // Tapping the row toggles the checkbox, which triggers the listener below.
            itemView.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
            }
            // Only a change to checked is reported. Unchecking reports nothing and leaves the
            // adapter's checkedPosition unchanged.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    checkedListener(itemPosition)
                    clickListener(carItem)
                }
            }
        }

        private fun updateCheckedState(itemPosition: Int, checkedPosition: Int) {
            // For example, with checkedPosition 2 only the row at position 2 is checked; with
            // NO_POSITION no row is.
            checkBox.isChecked = checkedPosition == itemPosition
        }

        private fun updateColorIndicator(carItem: SavedCar) {
            // The colour key is looked up in the filtered map, and its value is parsed with
            // Color.parseColor, which throws on strings it does not recognise.
            if (colours.containsKey(carItem.colour)) {
                colorView.visibility = View.VISIBLE
                colorView.setColorFilter(Color.parseColor(colours[carItem.colour]))
            } else {
                colorView.visibility = View.GONE
            }
        }
    }
}
