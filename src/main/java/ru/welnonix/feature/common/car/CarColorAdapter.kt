/*
 * Spinner adapter over a map of colour names to colour strings. ArrayAdapter is given the names,
 * but getItem returns the colour string at the same position. Positions follow the map's iteration
 * order, and colors.toList() rebuilds the pairs on each lookup. Drop-down rows show the name with
 * a tinted icon, while the placeholder at position 0 shows its name with an empty icon frame.
 * setSelectedPosition marks which drop-down row shows its check image.
 */
package ru.welnonix.feature.common.car

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

class CarColorAdapter(
    context: Context, resource: Int, private val colors: Map<String, String>
) : BaseCarAdapter<String>(context, resource, colors.keys.toList()) {

    private var selectedPosition: Int = 0

    private fun createItemView(parent: ViewGroup, position: Int, showSelection: Boolean): View {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.view_car_color_spinner_item, parent, false)
        view.findViewById<TextView>(R.id.text).text = colors.toList()[position].first
        val ivSelected = view.findViewById<ImageView>(R.id.ivSelected)
        if (showSelection) {
            // With showSelection false the check image keeps the visibility set in the layout.
            if (selectedPosition == position) {
                ivSelected.visibility = View.VISIBLE
            } else {
                ivSelected.visibility = View.GONE
            }
        }
        return view
    }

    override fun getDropDownItemView(position: Int, parent: ViewGroup, showSelection: Boolean): View {
        val view = createItemView(parent, position, showSelection)
        // For example, the pair ("White", "#FFFFFF") at position 1 tints the icon white.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        view.findViewById<ImageView>(R.id.icon).setColorFilter(Color.parseColor(colors.toList()[position].second))
        return view
    }

    override fun getDefaultItemView(parent: ViewGroup, showSelection: Boolean): View {
        val view = createItemView(parent, getDisabledPosition(), showSelection)
        view.findViewById<FrameLayout>(R.id.iconContainer).setBackgroundResource(R.drawable.bg_line_icon_choose)
        view.findViewById<View>(R.id.icon).visibility = View.GONE
        return view
    }

    fun getColorAt(position: Int): String = getItem(position)

    fun getColorName(position: Int): String {
        return colors.toList()[position].first
    }

    override fun getItem(position: Int): String {
        return colors.toList()[position].second
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Unlike the base class, position 0 stays selectable in the drop-down.
     */
    override fun isEnabled(position: Int): Boolean = true
}
