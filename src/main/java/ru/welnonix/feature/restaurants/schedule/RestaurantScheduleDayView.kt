/*
 * A compound view showing one weekday's schedule. The first row holds the day label, read from a
 * layout attribute, and the closing time. The second row holds the opening time, and a second
 * title replaces it on non-working days. Callers fill in the times and working-day state, then
 * mark the day as current or not.
 */
package ru.welnonix.feature.restaurants.schedule

import app.ui.binding.LabeledRowsBinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import ru.welnonix.R
import ru.welnonix.util.extension.getColor
import ru.welnonix.util.extension.getDrawable

/**
 * Представление для отображения графика работы ресторана за один день.
 */
class RestaurantScheduleDayView : LinearLayout {

    /**
     * This initializer runs before any constructor body, so the binding already exists when
     * initView uses it. Its layout is attached directly to this LinearLayout.
     */
    private val binding: LabeledRowsBinding = run {
        LabeledRowsBinding.inflate(LayoutInflater.from(context), this, true)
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
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.RestaurantScheduleDayView,
            0,
            0
        )
        // Index 0 is the first attribute in the RestaurantScheduleDayView styleable. If the
        // attribute is unset, getString returns null and the label stays empty.
        val leftText = typedArray.getString(0)
        binding.firstValue.text = leftText
        // The TypedArray must be recycled once read, and it is not touched again afterwards.
        typedArray.recycle()
    }

    // Устанавливает отображение для дня равному текущей дате
    fun setCurrentDay() {
        // The current day gets a rounded green background and a highlight text color.
        setColors(
            getDrawable(R.drawable.bg_crunhy_green_rounded_10),
            getColor(R.color.text_mayo_egg_color)
        )
    }

    // Устанавливает отображение для дня, отличному от текущей даты
    fun setNotCurrentDay() {
        // A null background removes any highlight left from an earlier setCurrentDay call, so the
        // same view can be re-marked.
        setColors(null, getColor(R.color.text_dark_second_color))
    }

    private fun setColors(backgroundDrawable: Drawable?, textColor: Int) {
        // Only the first row's background changes. secondTitle keeps its own color in both states.
        binding.firstRow.background = backgroundDrawable
        binding.firstValue.setTextColor(textColor)
        binding.secondValue.setTextColor(textColor)
        binding.firstTitle.setTextColor(textColor)
    }

    // Устанавливает время закрытия.
    fun setCloseTime(timeClose: String?) {
        // The closing time goes into firstTitle, which sits in the first row beside the day label.
        binding.firstTitle.text = timeClose
    }

    // Переключает отображение между рабочим и нерабочим днём.
    fun setWorkDay(isWorkDay: Boolean) {
        if (isWorkDay) {
            // INVISIBLE rather than GONE keeps both rows' space reserved, so switching states does
            // not shift the layout.
            binding.secondRow.visibility = View.VISIBLE
            binding.secondTitle.visibility = View.INVISIBLE
        } else {
            binding.secondRow.visibility = View.INVISIBLE
            binding.secondTitle.visibility = View.VISIBLE
        }
    }

    // Устанавливает время открытия.
    fun setOpenTime(timeOpen: String?) {
        binding.secondValue.text = timeOpen
    }
}
