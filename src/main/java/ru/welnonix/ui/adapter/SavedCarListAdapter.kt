/*
 * Lists saved cars with a brand title, a registration line and an optional colour swatch, and
 * reports taps through a callback with the car and its position. showItems replaces the whole list
 * and redraws every row. Each holder gets a copy of the colour map without empty values, and a
 * car's colour key is looked up there to decide whether the swatch is tinted and shown or hidden.
 */
package ru.welnonix.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.SavedCar

class SavedCarListAdapter(
    private val colours: Map<String, String>,
    private val clickListener: (model: SavedCar, position: Int) -> Unit
) : RecyclerView.Adapter<SavedCarListAdapter.SavedCarListViewHolder>() {

    class SavedCarListViewHolder(
        itemView: View,
        private val colours: Map<String, String>
    ) : RecyclerView.ViewHolder(itemView) {

        private val textViewTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
        private val textViewMessage = itemView.findViewById<TextView>(R.id.textViewMessage)
        private val imageColor: ImageView = itemView.findViewById(R.id.savedCarColor)
        private val colorContainer: FrameLayout = itemView.findViewById(R.id.savedCarColorContainer)

        /**
         * The message is the registration number and region code separated by a space. A key that
         * is absent, or whose value was empty and filtered out, hides the swatch and uses the
         * plain border. A present value must be a string Color.parseColor accepts, or it throws.
         */
        fun bind(model: SavedCar) {
            with(model) {
                textViewTitle.text = brand_name
                textViewMessage.text = "$registration_number $region_code"

                if (colours.containsKey(colour)) {
                    imageColor.visibility = View.VISIBLE
                    imageColor.setColorFilter(Color.parseColor(colours[colour]))
                    colorContainer.setBackgroundResource(R.drawable.shape_review_color)
                } else {
                    imageColor.visibility = View.GONE
                    colorContainer.setBackgroundResource(R.drawable.edittext_border)
                }
            }
        }
    }

    private var models: List<SavedCar> = listOf()

    override fun getItemCount(): Int {
        return models.count()
    }

    /**
     * Null becomes an empty list. The full refresh rebinds every row, so the positions captured in
     * click listeners stay current.
     */
    fun showItems(models: List<SavedCar>?) {
        this.models = models.orEmpty()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SavedCarListViewHolder, position: Int) {
        holder.bind(models[position])

        // The listener uses the position captured at bind time. This holds because the list only
        // changes through showItems, which rebinds all rows.
        holder.itemView.setOnClickListener {
            clickListener(models[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCarListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.saved_car_list_item, parent, false)

        // Colours without a value are left out
        val coloursFiltered = mutableMapOf<String, String>()
        // The filtering runs for every holder created, so each holder gets its own map and the
        // source map is left unchanged.
        colours.forEach {
            if (it.value.isNotEmpty()) {
                coloursFiltered[it.key] = it.value
            }
        }

        return SavedCarListViewHolder(view, coloursFiltered)
    }
}
