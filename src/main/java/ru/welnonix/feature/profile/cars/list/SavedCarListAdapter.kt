/*
 * Binds a list of cars to rows that show the brand, the registration with its region, and a colour
 * mark. The mark's tint is looked up by the car's colour name in a name-to-code map. Each view
 * holder gets this map without entries whose code is empty, so those colours hide the mark.
 * showItems replaces the whole list and redraws every row.
 */
package ru.welnonix.feature.profile.cars.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R
import ru.welnonix.domain.model.cartV2_take_out.Car

@StabilityInferred(parameters = 0)
class SavedCarListAdapter(
    private val colours: Map<String, String>,
    private val clickListener: (Car, Int) -> Unit
) :
    RecyclerView.Adapter<SavedCarListAdapter.CarViewHolder>() {

    private var models: List<Car> = listOf()

    override fun getItemCount(): Int = models.size

    fun showItems(models: List<Car>?) {
        this.models = models ?: listOf()
        // There is no diffing; every visible row rebinds from the new list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        holder.bindCar(models[position])
        holder.itemView.setOnClickListener {
            // The list is read again at tap time, and the listener receives the car and position
            // bound to this row.
            clickListener(models[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCarListAdapter.CarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_saved_car, parent, false)
        // Dropping empty codes makes bindCar hide the mark for those colours, because
        // Color.parseColor rejects an empty string.
        val nonEmptyColours = colours.filterValues(String::isNotEmpty)
        return CarViewHolder(view, nonEmptyColours)
    }

    class CarViewHolder(itemView: View, private val colours: Map<String, String>) : RecyclerView.ViewHolder(itemView)  {

        private val brandNameView = itemView.findViewById<TextView>(R.id.brand_name)
        private val registrationView = itemView.findViewById<TextView>(R.id.registration)
        private val colorMarkView: ImageView = itemView.findViewById(R.id.mark_view)

        fun bindCar(car: Car) {
            brandNameView.text = car.brandName
            // A registration of A123BC with region code 77 is shown as "A123BC 77".
            registrationView.text = "${car.registrationNumber} ${car.regionCode}"
            // Visibility is set in both branches because recycled holders may still hold the
            // previous car's state.
            if (colours.containsKey(car.color)) {
                colorMarkView.visibility = View.VISIBLE
                colorMarkView.setColorFilter(Color.parseColor(colours[car.color]))
            }
            else colorMarkView.visibility = View.GONE
        }
    }


}
