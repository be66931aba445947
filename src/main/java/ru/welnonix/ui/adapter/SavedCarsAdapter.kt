/*
 * Shows saved cars in a carousel whose selection is a single checkedPosition, where -1 means none.
 * Tapping a card toggles its checkbox. Turning the checkbox on stores the position through a
 * callback that each holder gets from onCreateViewHolder, then reports the car to clickListener.
 * showItems and resetSelectedCar replace the list or clear the selection and redraw every card,
 * and the last card gets equal side margins.
 */
package ru.welnonix.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.SavedCar

class SavedCarsAdapter(
    private val colours: Map<String, String>,
    private val clickListener: (model: SavedCar) -> Unit
) : RecyclerView.Adapter<SavedCarsAdapter.SavedCarsViewHolder>() {

    private var models: List<SavedCar> = listOf()
    /**
     * -1 matches no position, so no card is bound as checked. onBindViewHolder compares each
     * position with it.
     */
    private var checkedPosition: Int = -1

    override fun getItemCount(): Int {
        return models.count()
    }

    /**
     * Clears the selection and redraws every card without calling clickListener.
     */
    fun resetSelectedCar() {
        checkedPosition = -1
        notifyDataSetChanged()
    }

    fun showItems(models: List<SavedCar>?) {
        // Null becomes an empty list. checkedPosition is kept, so the same index stays checked in
        // the new list.
        this.models = models.orEmpty()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SavedCarsViewHolder, position: Int) {
        holder.bind(
            model = models[position],
            position = position,
            checkedPosition = checkedPosition
        )

        // Only the card at the last position gets the margins.
        if (position == models.size - 1) {
            holder.adjustMargins()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCarsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_saved_car_carousel, parent, false)

        // Colours without a value are left out
        val coloursFiltered = mutableMapOf<String, String>()
        colours.forEach {
            if (it.value.isNotEmpty()) {
                coloursFiltered[it.key] = it.value
            }
        }

        return SavedCarsViewHolder(
            itemView = view,
            colours = coloursFiltered,
            clickListener = clickListener,
            checkedListener = { checkedPosition = it }
        )
    }

    class SavedCarsViewHolder(
        itemView: View,
        private val colours: Map<String, String>,
        private val clickListener: (model: SavedCar) -> Unit,
        private val checkedListener: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        private val cardRoot = itemView.findViewById<ConstraintLayout>(R.id.cardRoot)
        private val textViewTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
        private val textViewMessage = itemView.findViewById<TextView>(R.id.textViewMessage)
        private val checkbox: CheckBox = itemView.findViewById(R.id.savedCarCheckBox)
        private val imageColor: ImageView = itemView.findViewById(R.id.savedCarColor)
        private val colorContainer: FrameLayout = itemView.findViewById(R.id.savedCarColorContainer)

        private fun updateChecked(position: Int, checkedPosition: Int) {
            checkbox.isChecked =  (checkedPosition == position)
        }

        private fun updateColor(model: SavedCar) {
            with(model) {
                // A missing key, or one whose value was empty and filtered out, hides the swatch.
                // A present value must be a string Color.parseColor accepts, or it throws.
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

        // Gives the card equal start and end margins
        fun adjustMargins() {
            // updateLayoutParams casts the current params to RecyclerView.LayoutParams and assigns
            // them back after the block, so this works only while cardRoot has that params type.
            cardRoot.updateLayoutParams<RecyclerView.LayoutParams> {
                val margin = cardRoot.context.resources.getDimensionPixelOffset(R.dimen.myDailyOffer_item_margin)
                marginStart = margin
                marginEnd = margin
            }
        }

        fun bind(
            model: SavedCar,
            position: Int,
            checkedPosition: Int
        ) {
            // The listener is cleared before the checked state is set. Otherwise restoring a
            // recycled holder's state would fire the previous listener with the old car and
            // position.
            checkbox.setOnCheckedChangeListener(null)
            updateChecked(position, checkedPosition)
            updateColor(model)

            textViewTitle.text = itemView.context.getString(R.string.mycar_caption)
            textViewMessage.text = "${model.brand_name}, ${model.registration_number} ${model.region_code}"

            // Card taps go through the checkbox, so both a card tap and a checkbox tap reach the
            // listener below.
            itemView.setOnClickListener {
                checkbox.isChecked = !checkbox.isChecked
            }

            // Only a change to checked reports anything. Unchecking leaves checkedPosition as it
            // was, and the position used is the one given at bind time.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The position is stored before clickListener runs, so the adapter's selection
                    // is already updated inside that callback.
                    checkedListener.invoke(position)
                    clickListener(model)
                }
            }
        }
    }
}
