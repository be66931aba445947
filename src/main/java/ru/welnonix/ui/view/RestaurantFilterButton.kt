/*
 * A checkable filter button. It inflates an icon-and-label row, fills it from the
 * RestaurantFilterButton styleable, and registers itself as its own click listener so each tap
 * calls toggle. setChecked recolors the label and tints the icon for the new state, refreshes the
 * drawable state, and notifies stateChangeListener, all only when the state actually changes.
 */
package ru.welnonix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import ru.welnonix.R

class RestaurantFilterButton  : LinearLayout, Checkable, View.OnClickListener {

    /**
     * Starts unchecked; the initial look comes from the inflated layout, since setChecked(false)
     * does nothing at that point.
     */
    private var checked: Boolean = false
    var stateChangeListener: StateChangeListener? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupView(context, attributeSet)
    }

    interface StateChangeListener {
        fun onStateChanged(isChecked: Boolean)
    }

    private fun setupView(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.content_menu_restaurant_filter_item, this, true)
        ButterKnife.bind(this, this)

        // Index 0 is read as a drawable and index 1 as text, following the order of attributes in
        // that styleable.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RestaurantFilterButton)
        val img = typedArray.getDrawable(0)
        val text = typedArray.getString(1)
        // Recycled only after both values are read, as TypedArray requires.
        typedArray.recycle()

        findViewById<AppCompatImageView>(R.id.menuRestaurantFilterItemImage).setImageDrawable(img)
        findViewById<TextView>(R.id.menuRestaurantFilterItemText).text = text

        setOnClickListener(this)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onClick(v: View) {
        toggle()
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current value again does nothing, so the listener fires only on real
        // changes.
        if (this.checked != checked) {
            this.checked = checked
            findViewById<TextView>(R.id.menuRestaurantFilterItemText).setTextColor(
                if (this.checked)
                    ContextCompat.getColor(context, R.color.white_80)
                else
                    ContextCompat.getColor(context, R.color.black_60)
            )

            findViewById<AppCompatImageView>(R.id.menuRestaurantFilterItemImage).setColorFilter(
                if (this.checked)
                    ContextCompat.getColor(context, R.color.bk_brand_color)
                else
                    ContextCompat.getColor(context, R.color.black_60)
            )

            // Lets drawables that depend on view state re-query it after the change.
            refreshDrawableState()
            // Called after recoloring, so the listener sees the view already in its new state.
            stateChangeListener?.onStateChanged(isChecked)
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
