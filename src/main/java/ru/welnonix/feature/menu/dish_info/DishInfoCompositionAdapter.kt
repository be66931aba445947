/*
 * RecyclerView adapter that shows one two-text row per composition line: a label, and a value that
 * is either per 100 or total depending on mode. Changing the mode or the items rebinds every row
 * through notifyDataSetChanged. The inner holder reads the adapter's current mode each time it
 * binds.
 */
package ru.welnonix.feature.menu.dish_info

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.getFormattedString
import ru.welnonix.R
import app.ui.binding.TwoTextRowBinding as ItemDishCompositionBinding
import ru.welnonix.model.api.api_impl.DishComposition
class DishInfoCompositionAdapter internal constructor(
    private var items: List<Any>
) : RecyclerView.Adapter<DishInfoCompositionAdapter.CompositionViewHolder>() {

    /**
     * Mode 1 shows value100; any other value shows totalValue.
     */
    private var mode: Int = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setMode(newMode: Int) {
        this.mode = newMode
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompositionViewHolder =
        CompositionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.two_text_row,
                parent, false
            )
        )

    override fun onBindViewHolder(holder: CompositionViewHolder, position: Int) {
        // Every item must be a DishComposition.CompositionLine; any other type throws
        // ClassCastException here.
        holder.fillData(items[position] as DishComposition.CompositionLine)
    }

    inner class CompositionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: ItemDishCompositionBinding by viewBinding(ItemDishCompositionBinding::bind)

        fun fillData(compositionLine: DishComposition.CompositionLine) {
            binding.firstText.text = compositionLine.text
            val value: String = if (mode != 1) compositionLine.totalValue.toString() else compositionLine.value100.toString()
            // With a unit, the value and unit are formatted through the main_value_compound string
            // resource; without one, the bare value is shown.
            val weightString: String = compositionLine.unitValue?.let {
                getFormattedString(R.string.main_value_compound, value, it)
            } ?: value
            binding.secondText.text = weightString
            // Rows whose label equals this literal are hidden in every mode except 0, including
            // the default mode 1.
            val hideValue =  compositionLine.text == "Вес:" && mode !=0
            binding.firstText.isVisible = !hideValue
            binding.secondText.isVisible = !hideValue
        }
    }
}
