/*
 * Shows a dialog where the user picks a delayed cooking time on an hour wheel and a minute wheel,
 * then hands the choice to a presenter and reports the outcome to a listener. After the view is
 * created, the presenter's initPicker is called, and the view's initPicker(hours, minutes) fills
 * both wheels, preselects the stored time or a time ten minutes from now, and wires the save
 * button. For the first hour only minutes from the preselected one onward are offered, so minute
 * positions are shifted back to full-list indexes before saving. Each outcome is reported once:
 * showTimeSaved and closeDialog report and set isResultReported, and onDestroyView reports only
 * when neither did.
 */
package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.aigestudio.wheelpicker.WheelPicker

import moxy.presenter.InjectPresenter

import org.joda.time.DateTime

import ru.welnonix.R
import ru.welnonix.mvp.presenter.CookingDelayPickerPresenter
import ru.welnonix.mvp.view.CookingDelayPickerView
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.DateUtil
import ru.welnonix.util.view.NewSlideDownView

class CookingDelayPickerFragment : BaseDialogFragment(), CookingDelayPickerView {

    companion object {
        @JvmStatic
        val TAG: String = CookingDelayPickerFragment::class.java.simpleName

        /**
         * Minutes added to the current, minute-truncated time when the presenter holds no time
         * yet.
         */
        const val MINUTES_FOR_ORDER_PROCESS = 10

        const val KEY_BASKET = "key_basket"

        /**
         * Keeps the listener in a field rather than in the arguments, and sets the arguments only
         * when args is non-null.
         */
        @JvmStatic
        fun newInstance(eventListener: EventListener?, args: Bundle?): CookingDelayPickerFragment {
            val fragment = CookingDelayPickerFragment()

            if (args != null) {
                fragment.arguments = args
            }

            return fragment.also {
                it.mEventListener = eventListener
            }
        }

    }

    enum class ErrorType {
        ERROR_WRONG_TIME
    }

    interface EventListener {
        fun onCancel()
        fun onTimeSelected(time: DateTime?)
        fun onError(errorType: ErrorType)
    }

    private var mEventListener: EventListener? = null
    /**
     * Set once a result has been sent, so onDestroyView does not send a second one; cleared again
     * at teardown.
     */
    private var isResultReported = false

    @InjectPresenter
    lateinit var presenter: CookingDelayPickerPresenter

    /**
     * Hour wheel position last seen by the hour listener; 0 is the first hour, whose minute wheel
     * is cut.
     */
    private var selectedHourIndex: Int = 0
    /**
     * Index in the full minutes list of the preselected minute, or -1 when that minute is not in
     * the list.
     */
    private var minuteInitialIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_cooking_delay_picker, container, false)
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private fun getZeroLeadList(list: List<Int>): List<String> {
        val res = arrayListOf<String>()
        list.forEach {
            res.add(if (it < 10) "0$it" else it.toString())
        }
        return res
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            if (bundle.getBoolean(KEY_BASKET, false))
                view.findViewById<Button>(R.id.swipeDelayTimeButton).text = getString(R.string.pick_time)
        }

        presenter.initPicker()
    }

    override fun initPicker(hours: List<Int>, minutes: List<Int>) {
        // Without a stored time, 14:23:45 is truncated to 14:23 and then moved to 14:33.
        val time = presenter.getTime() ?: DateUtil.truncateToMinutes(DateTime.now()).plusMinutes(
            MINUTES_FOR_ORDER_PROCESS
        )

        val hourPicker = requireView().findViewById<WheelPicker>(R.id.cookingDelayHours)
        hourPicker.setData(getZeroLeadList(hours))

        val minutesWithZeroLead = getZeroLeadList(minutes)
        minutesWithZeroLead.let {
            // With minutes 0..59 and a preselected 14:33 this is 33, so the first hour offers only
            // 33..59; at -1 the full list is shown and no hour listener is set.
            minuteInitialIndex = minutes.indexOf(time.getMinuteOfHour())
            if (minuteInitialIndex >= 0) {
                var minuteIndex = 0
                requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).apply {

                    setData(it.subList(minuteInitialIndex, it.size))

                    // minuteIndex holds the raw wheel position, which is relative to the cut list
                    // while the first hour is shown.
                    setOnItemSelectedListener { _, _, position ->
                        minuteIndex = position
                    }
                }

                // The first hour only offers minutes starting from the initial one; other hours offer all minutes
                hourPicker.setOnItemSelectedListener { _, _, position ->
                    if (position == 0) {
                        requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).setData(it
                            .subList(minuteInitialIndex, it.size))
                        // A minute chosen in another hour that lies before the cut falls back to
                        // the first offered minute.
                        if (minuteIndex - minuteInitialIndex < 0)
                            requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).setSelectedItemPosition(0)
                        else
                            requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).setSelectedItemPosition(minuteIndex - minuteInitialIndex)
                    } else {
                        requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).setData(it)
                        if (selectedHourIndex == 0)
                            // Leaving the first hour converts the relative position back to the
                            // full list, so with an initial index of 33, position 2 becomes 35.
                            requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).setSelectedItemPosition(minuteInitialIndex + minuteIndex)
                    }
                    selectedHourIndex = position
                }
            } else
                requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).setData(it)

        }

        // An hour missing from the list leaves the wheel at the position setData gave it.
        val hourIndex = hours.indexOf(time.hourOfDay)
        if (hourIndex >= 0) {
            hourPicker.selectedItemPosition = hourIndex
        }

        requireView().findViewById<Button>(R.id.swipeDelayTimeButton).setOnClickListener {
            saveTime()
        }

        presenter.onInitialized()
    }

    /**
     * Undoes the first-hour cut: with minuteInitialIndex 33, position 2 in the first hour maps to
     * 35, while positions in other hours pass through unchanged.
     */
    private fun getCorrectHourIndex(minutePosition: Int): Int {
        return if (selectedHourIndex == 0 && minuteInitialIndex >= 0) minutePosition + minuteInitialIndex else minutePosition
    }

    private fun saveTime() {
        val hoursPosition = requireView().findViewById<WheelPicker>(R.id.cookingDelayHours).currentItemPosition
        val minutesPosition = requireView().findViewById<WheelPicker>(R.id.cookingDelayMinutes).currentItemPosition
        presenter.onSaveTimeEvent(hoursPosition, getCorrectHourIndex(minutesPosition))
    }

    override fun onDestroyView() {
        // A teardown not already reported notifies the listener: a stored time is reported as
        // selected, otherwise as cancelled.
        presenter.onDismissEvent()
        if (!isResultReported) {
            mEventListener?.let { eventListener ->
                presenter.getTime()?.let {
                    eventListener.onTimeSelected(it)
                } ?: run { eventListener.onCancel() }
            }
        }
        // Cleared so a later view of this fragment can report again.
        isResultReported = false

        super.onDestroyView()
    }

    override fun showTimeSaved(pickError: Boolean) {
        mEventListener?.let { eventListener ->
            if (pickError)
                eventListener.onError(ErrorType.ERROR_WRONG_TIME)
            else
                eventListener.onTimeSelected(presenter.getTime())
        }
        // Marked before closing so onDestroyView does not report a second time.
        isResultReported = true

        closeWithAnimation()
    }

    override fun closeDialog() {
        mEventListener?.onCancel()
        isResultReported = true
        closeWithAnimation()
    }

    override fun getSlideDownView(): NewSlideDownView = requireView().findViewById(R.id.addTimeSlideDownView)
}
