/*
 * Shows a slide-down time picker for delaying cooking and reports the user's choice to an
 * EventListener supplied through newInstance. A Moxy presenter, built from a Hilt-injected
 * provider, drives the picker. First, onViewCreated asks the presenter to load delay times. The
 * presenter answers through initPicker, which reports back with onPickerInitialized. Pressing save
 * sends the picker's current position to the presenter, which answers through either
 * onCookNowSelected or showTimeSaved; both notify the listener and then close the sheet with
 * animation.
 */
package ru.welnonix.feature.basket.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.joda.time.DateTime
import javax.inject.Provider as PresenterProvider
import ru.welnonix.databinding.FragmentCookingDelayPopupBinding
import ru.welnonix.R
import ru.welnonix.feature.cart.common.CookingDelayPickerView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.DateUtil
import ru.welnonix.util.extension.timePattern

@AndroidEntryPoint(BaseSlideDownFragment::class)
class CookingDelayPickerFragment : Hilt_CookingDelayPickerFragment(), CookingDelayPickerView {

    companion object {
        val TAG: String = CookingDelayPickerFragment::class.java.simpleName
        /**
         * The listener is stored only in a field, not in the arguments bundle, so an instance
         * created without this factory has no listener and every listener call is skipped.
         */
        fun newInstance(listener: EventListener): CookingDelayPickerFragment {
            return CookingDelayPickerFragment().also {
                it.eventListener = listener
            }
        }
    }

    /**
     * Binds lazily to the view returned by onCreateView, so it can be read only while that view
     * exists.
     */
    private val binding: FragmentCookingDelayPopupBinding by viewBinding(
        FragmentCookingDelayPopupBinding::bind
    )

    @Inject
    lateinit var presenterProvider: PresenterProvider<CookingDelayPickerPresenter>

    /**
     * Moxy fills this field through providePresenter below.
     */
    @InjectPresenter
    lateinit var presenter: CookingDelayPickerPresenter


    private var eventListener: EventListener? = null

    interface EventListener {
        fun onTimeError(error: TimeSaveError )
        fun onTimeSaved(time: DateTime?)
        fun onCookNow()
    }

    enum class TimeSaveError{
        ERROR_WRONG_TIME
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cooking_delay_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.loadDelayTimes()
    }

    override fun initPicker(delayTimeList: List<DateTime>) {
        with(binding) {
            val face = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
            timePicker.setTypeface(face)

            timePicker.data = getDelayTimeStringList(delayTimeList)
            // selectedTime is matched by hour and minute of day only, so its date is ignored, and
            // a time already in the past is never preselected.
            presenter.selectedTime?.let { time ->
                if(time.isAfterNow) {
                    // Preselect the previously chosen time if it is still offered
                    val pos = delayTimeList.indexOfFirst { (it.hourOfDay() == time.hourOfDay() && it.minuteOfDay() == time.minuteOfDay()) }
                    if(pos != -1)
                        timePicker.selectedItemPosition = pos
                }}

            saveButton.setOnClickListener {
                saveTime()
            }
        }
        presenter.onPickerInitialized()
    }

    /**
     * Builds the picker labels. The as-soon-as-possible text always comes first. The first and
     * last dates are then dropped, and the rest are formatted with the time pattern. For five
     * dates the result has four labels: the fixed text plus dates 1 to 3. For up to two dates only
     * the fixed text remains.
     */
    private fun getDelayTimeStringList(dateList: List<DateTime>): MutableList<String?> {
        val delayTimeStringList: MutableList<String?> = ArrayList()
        val asSoonAsPossible = getString(R.string.cooking_delay_as_soon_as_possible_text)
        delayTimeStringList.add(asSoonAsPossible)

        if (dateList.lastIndex > 0) {
            delayTimeStringList.addAll(
                dateList.subList(1, dateList.lastIndex)
                    .map { DateUtil.formatDate(it, String.timePattern) }
            )
        }
        return delayTimeStringList
    }

    /**
     * The presenter receives the raw picker position, not a label or a date.
     */
    private fun saveTime() {
        binding.timePicker.currentItemPosition.let {
            presenter.saveTime(it)
        }
    }

    override fun onCookNowSelected() {
        eventListener?.onCookNow()
        closeWithAnimation()
    }

    /**
     * If pickError is set, the listener gets ERROR_WRONG_TIME. Otherwise it gets the presenter's
     * selectedTime, which may be null. The sheet closes in both cases.
     */
    override fun showTimeSaved(pickError: Boolean) {
        if(pickError) {
            eventListener?.onTimeError(TimeSaveError.ERROR_WRONG_TIME)
        }else {
            eventListener?.onTimeSaved(presenter.selectedTime)
        }
        closeWithAnimation()
    }

    @ProvidePresenter
    fun providePresenter(): CookingDelayPickerPresenter {
        // The provider is typed, so this cast always matches the presenter it yields.
        return presenterProvider.get() as CookingDelayPickerPresenter
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.addTimeSlideDownView
    }

}
