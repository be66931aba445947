/*
 * A single day row of a restaurant schedule. It inflates a layout with a day name, open and close
 * times and a closed label, and takes the name from the RestaurantScheduleDayView styleable. The
 * public setters are driven by RestaurantScheduleWeekView. The highlight state pairs a background
 * drawable with a text color applied to the row and its three text views, and setWorkDay swaps
 * which of the time block or the closed label is shown.
 */
package ru.welnonix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.welnonix.R

class RestaurantScheduleDayView : LinearLayout {

    /**
     * The only constructor is the XML one, so the view is built through layout inflation with its
     * attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupView(context, attributeSet)
    }

    private fun setupView(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.content_restaurant_schedule_day, this, true)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RestaurantScheduleDayView)
        // Null when the attribute is absent, which leaves the name empty.
        val text = typedArray.getString(0)
        typedArray.recycle()

        findViewById<TextView>(R.id.contentBottomRestaurantScheduleDayName).text = text
    }

    private fun applyBackground(bg: Drawable?, textColor: Int) {
        // One helper serves both highlight states, so the background and all three text colors
        // always change together.
        findViewById<LinearLayout>(R.id.contentBottomRestaurantScheduleLayout).background = bg
        findViewById<TextView>(R.id.contentBottomRestaurantScheduleDayName).setTextColor(textColor)
        findViewById<TextView>(R.id.contentBottomRestaurantScheduleOpenTime).setTextColor(textColor)
        findViewById<TextView>(R.id.contentBottomRestaurantScheduleCloseTime).setTextColor(textColor)
    }

    fun setHighlighted() {
        applyBackground(
            ContextCompat.getDrawable(context, R.drawable.bkg_restaurant_schedule_day_view_highlighted),
            ContextCompat.getColor(context, R.color.white)
        )
    }

    fun clearHighlight() {
        applyBackground(
            ContextCompat.getDrawable(context, R.drawable.bkg_restaurant_schedule_day_view),
            ContextCompat.getColor(context, R.color.black_60)
        )
    }

    /**
     * A null time clears the text.
     */
    fun setCloseTime(time: String?) {
        findViewById<TextView>(R.id.contentBottomRestaurantScheduleCloseTime).text = time
    }

    fun setOpenTime(time: String?) {
        findViewById<TextView>(R.id.contentBottomRestaurantScheduleOpenTime).text = time
    }

    fun setWorkDay(isDayWorked: Boolean) {
        if (isDayWorked) {
            // INVISIBLE still takes layout space, so switching between open and closed does not
            // change the row's size.
            findViewById<LinearLayout>(R.id.contentBottomRestaurantScheduleOpenLayout).visibility = VISIBLE
            findViewById<TextView>(R.id.contentBottomRestaurantScheduleNotWork).visibility = INVISIBLE
        } else {
            findViewById<LinearLayout>(R.id.contentBottomRestaurantScheduleOpenLayout).visibility = INVISIBLE
            findViewById<TextView>(R.id.contentBottomRestaurantScheduleNotWork).visibility = VISIBLE
        }
    }
}
