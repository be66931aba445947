/*
 * A compound view showing a weekly schedule under an icon and title taken from layout attributes.
 * setSchedule maps list index 0–6 to Monday–Sunday. Each entry fills one
 * RestaurantScheduleDayView, and the entry for today's weekday is highlighted.
 */
package ru.welnonix.feature.restaurants.schedule

import app.ui.binding.RestaurantScheduleBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import java.util.Calendar

import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantDayScheduleModel

/**
 * Представление для отображения недельного графика работы ресторана.
 */
class RestaurantScheduleWeekView : LinearLayout {

    /**
     * This initializer runs before any constructor body, so initView can already use the binding.
     */
    private val binding: RestaurantScheduleBinding = run {
        RestaurantScheduleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RestaurantScheduleWeekView, 0, 0)
        // Index 0 is the icon and index 1 the title, by their order in the
        // RestaurantScheduleWeekView styleable.
        val icon = typedArray.getDrawable(0)
        val title = typedArray.getString(1)
        binding.iconImage.setImageDrawable(icon)
        binding.titleText.text = title
        typedArray.recycle()
    }

    fun setSchedule(scheduleList: List<RestaurantDayScheduleModel>?) {
        // A null list leaves every day view exactly as it was.
        if (scheduleList == null) return
        // DAY_OF_WEEK is always one of the seven constants, so -1 is always replaced. For example,
        // a Wednesday gives index 2.
        var currentDayIndex = -1
        val cal: Calendar = Calendar.getInstance()
        when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> currentDayIndex = 0
            Calendar.TUESDAY -> currentDayIndex = 1
            Calendar.WEDNESDAY -> currentDayIndex = 2
            Calendar.THURSDAY -> currentDayIndex = 3
            Calendar.FRIDAY -> currentDayIndex = 4
            Calendar.SATURDAY -> currentDayIndex = 5
            Calendar.SUNDAY -> currentDayIndex = 6
        }

        // With fewer than seven entries, the remaining days keep their earlier state. Entries past
        // index 6 find no view and are ignored.
        for (i in scheduleList.indices) {
            setDayState(i, scheduleList[i], currentDayIndex == i)
        }
    }

    private fun getDayByNumber(index: Int): RestaurantScheduleDayView? {
        // Indices map to views out of numeric order. For example, index 1 (Tuesday) fills
        // dayView6, so the layout's placement of those views decides the on-screen order.
        return when (index) {
            0 -> binding.dayView1
            1 -> binding.dayView6
            2 -> binding.dayView7
            3 -> binding.dayView5
            4 -> binding.dayView2
            5 -> binding.dayView3
            6 -> binding.dayView4
            else -> null
        }
    }

    private fun setDayState(number: Int, weekModel: RestaurantDayScheduleModel, isCurrentDay: Boolean) {
        getDayByNumber(number)?.let {
            // A day counts as a working day only when both times are present. Both times are still
            // written even when null, which clears any old text.
            it.setWorkDay(weekModel.timeFrom != null && weekModel.timeTill != null)
            it.setCloseTime(weekModel.timeTill)
            it.setOpenTime(weekModel.timeFrom)
            if (isCurrentDay) {
                it.setCurrentDay()
            } else {
                it.setNotCurrentDay()
            }
        }
    }
}
