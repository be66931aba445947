/*
 * Shows a bottom sheet with three wheels for picking a date bounded by maxDate, and passes the
 * chosen LocalDate to a callback. Going by the data they are given, wheelSeconds holds years,
 * wheelMinutes holds month names and wheelHours holds day numbers. selectedYear, selectedMonth and
 * selectedDay are the shared state. Every wheel selection updates one of them and calls
 * fillPickersWithData, which refills all three wheels and clamps month and day to maxDate and to
 * the month's length. The confirm button builds the date from that state, calls the callback and
 * dismisses.
 */
package ru.welnonix.feature.common

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import java.util.Locale
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import org.joda.time.format.DateTimeFormatterBuilder
import ru.welnonix.R
import ru.welnonix.databinding.DialogDatePickerBinding
import com.zyyoona7.wheel.listener.OnWheelItemSelectedListener

class DatePickerBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "DatePickerBottomSheetFragment"

        private const val ARGS_YEAR = "${TAG}_YEAR"
        private const val ARGS_MONTH = "${TAG}_MONTH"
        private const val ARGS_DAY = "${TAG}_DAY"

        private const val YEARS_COUNT = 150
        private const val AMOUNT_OF_MONTH_IN_YEAR = 12
        private const val MAX_AMOUNT_OF_DAYS_IN_MONTH = 31
        private const val DEFAULT_SELECTED_YEAR = 2000

        /**
         * Only year, month and day go into the arguments bundle. The callback and maxDate are set
         * as fields on this new instance. Month and day are 1-based.
         */
        fun newInstance(
            year: Int = DEFAULT_SELECTED_YEAR,
            month: Int = 1,
            day: Int = 1,
            maxDate: LocalDate = LocalDate.now(),
            dateSaveListener: (LocalDate) -> Unit,
        ): DatePickerBottomSheetFragment {
            val fragment = DatePickerBottomSheetFragment()
            fragment.dateSaveListener = dateSaveListener
            fragment.arguments = bundleOf(
                ARGS_YEAR to year,
                ARGS_MONTH to month,
                ARGS_DAY to day,
            )
            fragment.maxDate = maxDate
            return fragment
        }
    }

    private val binding: DialogDatePickerBinding by viewBinding(DialogDatePickerBinding::bind)

    private var dateSaveListener: ((LocalDate) -> Unit)? = null
    var maxDate: LocalDate = LocalDate.now()
    private var selectedYear = DEFAULT_SELECTED_YEAR
    private var selectedMonth = 1
    private var selectedDay = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_date_picker, container, false)
    }

    override fun onDestroyView() {
        // Detaches the selection callbacks before the view is torn down, since each of them writes
        // the state and refills the wheels through the binding.
        binding.wheelHours.onItemSelectedListener = null
        binding.wheelMinutes.onItemSelectedListener = null
        binding.wheelSeconds.onItemSelectedListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBottomSheet()
        // Arguments are read before the wheels are filled, so the clamping works on the passed
        // date. The wheels are filled before the setup calls because those select positions within
        // the lists just set.
        extractArguments()
        ResourcesCompat.getFont(requireContext(), R.font.font_regular)
            ?.let { typeface ->
                binding.wheelHours.setTypeface(typeface)
                binding.wheelSeconds.setTypeface(typeface)
                binding.wheelMinutes.setTypeface(typeface)
            }
        fillPickersWithData()
        setupYearsPicker(maxDate.year)
        setupMonthPicker()
        setupDayPicker()
        setupBtnListeners()
    }

    private fun extractArguments() {
        selectedYear = requireArguments().getInt(ARGS_YEAR, DEFAULT_SELECTED_YEAR)
        selectedMonth = requireArguments().getInt(ARGS_MONTH, 1)
        selectedDay = requireArguments().getInt(ARGS_DAY, 1)
    }

    private fun fillPickersWithData() {
        val maxDateYear = maxDate.year
        fillYearsList(maxDateYear)

        // Если сейчас выбран максимальный год (т.е. до сегодня), дополнительно ограничиваем
        // градусник месяцев месяцем максимально доступной даты
        val maxMonthFromDate =
            if (selectedYear == maxDateYear) maxDate.monthOfYear else null
        fillMonthsList(maxMonthFromDate)

        // Если сейчас выбран максимальный год с максимальным месяцем, дополнительно ограничиваем
        // градусник дней числом дня максимально доступной даты
        val maxDayFromDate =
            if (maxMonthFromDate != null && selectedMonth == maxMonthFromDate) maxDate.dayOfMonth
            else null
        fillDaysList(maxDayFromDate)
    }

    private fun fillYearsList(max: Int) {
        // The list ends at max and holds 150 consecutive years. For a max of 2000 it runs from
        // 1851 to 2000.
        val years = (0 until YEARS_COUNT).map { max - YEARS_COUNT + 1 + it }
        binding.wheelSeconds.setData(years)
    }

    private fun fillMonthsList(max: Int?) {
        val minutesFormat = DateTimeFormatterBuilder()
            .appendText(DateTimeFieldType.monthOfYear())
            .toFormatter()
            .withLocale(Locale.getDefault())

        val count = max ?: AMOUNT_OF_MONTH_IN_YEAR
        // Each name is printed in the default locale from a YearMonth in the current year. Only
        // the month affects the text.
        val months = (1..count).map { minutesFormat.print(YearMonth(DateTime.now().year, it)) }
        binding.wheelMinutes.setData(months)
        if (max != null && selectedMonth > max) selectedMonth = max
    }

    private fun fillDaysList(max: Int?) {
        // Gives the length of the selected month, counting leap years. February 2000 gives 29, and
        // February 1900 gives 28.
        val maxDayOfMonth = LocalDate(selectedYear, selectedMonth, 1).dayOfMonth().maximumValue

        // Если не пришло никакого ограничения по максимальному количеству дней в месяце,
        // то ограничиваем количество дней максимально возможным (31)
        // Далее даем на выбор IntRange от 1 до минимального из нижних значений
        val maxRange = min(maxDayOfMonth, max ?: MAX_AMOUNT_OF_DAYS_IN_MONTH)
        binding.wheelHours.setData((1..maxRange).toList())
        // Lowers a day that no longer fits. For example, day 31 becomes 30 after switching to a
        // 30-day month.
        if (selectedDay > maxRange) selectedDay = maxRange
    }

    private fun setupYearsPicker(maxDateYear: Int) {
        binding.wheelSeconds.onItemSelectedListener = object : OnWheelItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, adapterCapable: ArrayWheelAdapter, position: Int) {
                selectedYear = wheelView.getItem(position) as? Int
                    ?: throw IllegalStateException("Years wheel must be filled with integers")
                fillPickersWithData()
            }
        }
        // Maps the year to its index in the list built by fillYearsList. With maxDateYear 2000,
        // year 2000 gives 2000 - 1850 - 1 = 149, the last item, and year 1851 gives 0. A year
        // outside that range gives an index outside the list.
        binding.wheelSeconds.setSelectedPosition(selectedYear - (maxDateYear - YEARS_COUNT) - 1)
    }

    private fun setupMonthPicker() {
        binding.wheelMinutes.onItemSelectedListener = object : OnWheelItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, adapterCapable: ArrayWheelAdapter, position: Int) {
                // Month items are names, so the month number comes from the position. The list
                // always starts at January, so position 0 is month 1.
                selectedMonth = position + 1
                fillPickersWithData()
            }
        }
        binding.wheelMinutes.setSelectedPosition(selectedMonth - 1)
    }

    private fun setupDayPicker() {
        binding.wheelHours.onItemSelectedListener = object : OnWheelItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, adapterCapable: ArrayWheelAdapter, position: Int) {
                selectedDay = wheelView.getItem(position) as? Int
                    ?: throw IllegalStateException("Days wheel must be filled with integers")
                fillPickersWithData()
            }
        }
        binding.wheelHours.setSelectedPosition(selectedDay - 1)
    }

    private fun setupBtnListeners() {
        binding.confirmButton.setOnClickListener {
            // fillDaysList has already cut selectedDay to the length of the selected month, so the
            // day fits that month when the date is built here.
            val selectedDate = LocalDate(selectedYear, selectedMonth, selectedDay)
            dateSaveListener?.invoke(selectedDate)
            dismiss()
        }
    }

    private fun initBottomSheet() {
        dialog?.apply {
            setOnShowListener { dialog ->
                val d = dialog as? BottomSheetDialog
                // Once the dialog is shown, the Material sheet container is looked up by its
                // library id. Its background is made transparent and its peek height is set to its
                // own measured height, so it opens at full height rather than partly collapsed.
                val bottomSheet: FrameLayout? =
                    d?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                    sheet.setBackgroundColor(Color.TRANSPARENT)
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.setPeekHeight(sheet.height)
                }
            }
        }
    }
}
