/*
 * A week schedule panel holding seven RestaurantScheduleDayView rows, plus an icon and title read
 * from the RestaurantScheduleWeekView styleable. setSchedule converts today's Calendar weekday to
 * a Monday-based index. bindDay then feeds each list entry to the row at the same index found
 * through getDayView, highlighting the matching row and clearing the rest. The list position is
 * treated as the weekday, so entry 0 is shown as Monday.
 */
package ru.welnonix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import java.util.Calendar
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantDayScheduleModel

class RestaurantScheduleWeekView : LinearLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupView(context, attributeSet)
    }

    private fun setupView(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.content_restaurant_week_bottom_sheet, this, true)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RestaurantScheduleWeekView)
        // Index 0 is read as the icon drawable and index 1 as the title.
        val icon = typedArray.getDrawable(0)
        val title = typedArray.getString(1)
        typedArray.recycle()

        findViewById<AppCompatImageView>(R.id.restaurantScheduleIcon).setImageDrawable(icon)
        findViewById<TextView>(R.id.restaurantScheduleTitle).text = title
    }

    /**
     * Получить RestaurantScheduleDayView по номеру дня недели
     * @param dayNumber 0 - понедельник, 1 - вторник, ...
     * @return RestaurantScheduleDayView или null, если не существует (за пределами недели)
     */
    private fun getDayView(dayNumber: Int): RestaurantScheduleDayView? {
        // Maps indexes 0..6 to row ids; any other index yields null.
        return when (dayNumber) {
            0 -> findViewById<RestaurantScheduleDayView>(R.id.contentRestaurantWorkScheduleMon)
            1 -> findViewById<RestaurantScheduleDayView>(R.id.contentRestaurantWorkScheduleMonTue)
            2 -> findViewById<RestaurantScheduleDayView>(R.id.contentRestaurantWorkScheduleMonWen)
            3 -> findViewById<RestaurantScheduleDayView>(R.id.contentRestaurantWorkScheduleMonThu)
            4 -> findViewById<RestaurantScheduleDayView>(R.id.contentRestaurantWorkScheduleMonFri)
            5 -> findViewById<RestaurantScheduleDayView>(R.id.contentRestaurantWorkScheduleMonSat)
            6 -> findViewById<RestaurantScheduleDayView>(R.id.contentRestaurantWorkScheduleMonSun)
            else -> null
        }
    }

    /**
     * Заполнить данными об одном дне недели
     * @param dayNumber номер дня недели, 0 - понедельник, 1 - вторник, ...
     * @param dayScheduleModel данные об одном дне недели
     * @param isCurrentDay является ли день dayNumber текущим днем
     */
    private fun bindDay(dayNumber: Int, dayScheduleModel: RestaurantDayScheduleModel, isCurrentDay: Boolean) {
        // A null row for an out-of-range index means that entry is skipped.
        getDayView(dayNumber)?.run {
            // A day counts as open only when both times are present; with one missing, the closed
            // label shows while both times are still written into the hidden fields.
            setWorkDay(dayScheduleModel.timeFrom != null && dayScheduleModel.timeTill != null)
            setCloseTime(dayScheduleModel.timeTill)
            setOpenTime(dayScheduleModel.timeFrom)

            // Each call either sets or clears the highlight, so a repeated setSchedule on another
            // day moves it.
            if (isCurrentDay) {
                setHighlighted()
            } else {
                clearHighlight()
            }
        }
    }

    /**
     * Заполнить данными о недельном расписании
     * @param listDay данные о недельном расписании
     */
    fun setSchedule(listDay: List<RestaurantDayScheduleModel>?) {
        // A null list leaves every row as it was.
        listDay?.run {
            // Uses the device's default time zone and locale to find today.
            val calendar = Calendar.getInstance()

            // Calendar numbers Sunday through Saturday as 1..7; this remaps them so Monday is 0
            // and Sunday is 6. The -1 fallback matches no row.
            val currentDay = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY    -> 0
                Calendar.TUESDAY   -> 1
                Calendar.WEDNESDAY -> 2
                Calendar.THURSDAY  -> 3
                Calendar.FRIDAY    -> 4
                Calendar.SATURDAY  -> 5
                Calendar.SUNDAY    -> 6
                else                -> -1
            }

            // Walks the list size, not seven: with 5 entries, rows 5 and 6 keep their old content,
            // and with 9 entries, indexes 7 and 8 are dropped by getDayView.
            for (dayNumber in 0 until size) {
                bindDay(dayNumber, this[dayNumber], currentDay == dayNumber)
            }
        }
    }
}
