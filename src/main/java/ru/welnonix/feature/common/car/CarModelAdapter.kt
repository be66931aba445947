/*
 * Spinner adapter over a plain list of model names, where models[0] doubles as the placeholder
 * shown through getDefaultItemView. Every row, placeholder included, uses the same inflated layout
 * with the name and a check image. The check shows only in the drop-down and only for
 * selectedPosition. Position 0 keeps the base rule and cannot be picked from the drop-down.
 */
package ru.welnonix.feature.common.car

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

class CarModelAdapter(
    context: Context, resource: Int, private val models: List<String>
) : BaseCarAdapter<String>(context, resource, models) {

    private var selectedPosition: Int = 0

    private fun createItemView(parent: ViewGroup, position: Int, showSelection: Boolean): View {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.view_car_model_spinner_item, parent, false)
        view.findViewById<TextView>(R.id.name).text = models[position]
        val ivSelected = view.findViewById<ImageView>(R.id.ivSelected)
        if (showSelection) {
            if (selectedPosition == position) {
                ivSelected.visibility = View.VISIBLE
            } else {
                ivSelected.visibility = View.GONE
            }
        }
        return view
    }

    override fun getDropDownItemView(position: Int, parent: ViewGroup, showSelection: Boolean): View {
        return createItemView(parent, position, showSelection)
    }

    override fun getDefaultItemView(parent: ViewGroup, showSelection: Boolean): View {
        return createItemView(parent, getDisabledPosition(), showSelection)
    }

    /**
     * Redraws the rows so the check image moves to the new position; the initial value is 0.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
