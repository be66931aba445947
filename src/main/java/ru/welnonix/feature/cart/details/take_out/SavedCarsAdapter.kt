/*
 * Lists saved cars as checkable rows, each with a plate label, brand and registration text, and a
 * colour dot. The adapter keeps the selected index in checkedPosition. A holder reports a newly
 * checked row through checkedListener and then passes its car to clickListener. Binding a row sets
 * its checkbox from checkedPosition, so showItems and resetSelectedCar redraw the whole list.
 */
package ru.welnonix.feature.cart.details.take_out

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
import ru.welnonix.domain.model.cartV2_take_out.Car

class SavedCarsAdapter(
    private val colours: Map<String, String>,
    private val clickListener: (Car) -> Unit,
) : RecyclerView.Adapter<SavedCarsAdapter.ViewHolder>() {

    private var models: List<Car> = emptyList()
    /**
     * Index into models of the checked car, or NO_POSITION when no car is checked.
     */
    private var checkedPosition = RecyclerView.NO_POSITION

    fun showItems(models: List<Car>?) {
        // A null list is shown as empty.
        this.models = models.orEmpty()
        notifyDataSetChanged()
    }

    fun resetSelectedCar() {
        checkedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(models[position], position, checkedPosition)
        // Only the last row receives the start and end margins.
        if (position == models.size - 1) {
            holder.applyEdgeMargins()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_saved_car_account, parent, false
        )
        return ViewHolder(
            itemView = view,
            colours = colours.filter { (_, v) ->
                v.isNotEmpty()
            },
            clickListener = clickListener,
            checkedListener = { checkedPosition = it }
        )
    }

    class ViewHolder(
        itemView: View,
        private val colours: Map<String, String>,
        private val clickListener: (Car) -> Unit,
        private val checkedListener: (Int) -> Unit,
    )  : RecyclerView.ViewHolder(itemView) {

        private val layout = itemView.findViewById<ConstraintLayout>(R.id.layout)
        private val titleView = itemView.findViewById<TextView>(R.id.tvPlateNumber)
        private val detailsView = itemView.findViewById<TextView>(R.id.tvCarDetails)
        private val checkBox: CheckBox = itemView.findViewById(R.id.cbSelected)
        private val colorIndicator: ImageView = itemView.findViewById(R.id.ivCarColor)


        fun bind(car: Car, position: Int, checkedPosition: Int) {
            // The listener is removed before isChecked is set, so the old listener on a recycled
            // view cannot fire and report the wrong car.
            checkBox.setOnCheckedChangeListener(null)
            updateCheckedState(position, checkedPosition)
            bindColour(car)
            titleView.text = itemView.context.getString(R.string.car_plate_number)
            detailsView.text = "${car.brandName}, ${car.registrationNumber} ${car.regionCode}"
            // Tapping anywhere on the row toggles the box, and the change goes through the
            // listener below.
            itemView.setOnClickListener {
                checkBox.isChecked = checkBox.isChecked.not()
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    checkedListener(position)
                    clickListener(car)
                }
            }
        }

        fun applyEdgeMargins() {
            val params = layout.layoutParams as RecyclerView.LayoutParams
            layout.context.resources.getDimensionPixelOffset(R.dimen.dimen_16dp).also {
                params.marginStart = it
                params.marginEnd = it
            }
            // Assigning layoutParams again makes the view apply the new margins.
            layout.layoutParams = params
        }

        private fun updateCheckedState(position: Int, checkedPosition: Int) {
            // With checkedPosition 2, only the row at position 2 is shown as checked.
            checkBox.isChecked = checkedPosition == position
        }

        private fun bindColour(car: Car) {
            // A car whose colour key is missing from the filtered map has its indicator hidden.
            if (colours.containsKey(car.color)) {
                colorIndicator.visibility = View.VISIBLE
                colorIndicator.setColorFilter(Color.parseColor(colours[car.color]))
            } else {
                colorIndicator.visibility = View.GONE
            }
        }
    }
}
