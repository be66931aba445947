/*
 * Slide-down dialog where the user picks a cooking delay on a wheel; the choice is reported to an
 * optional callback. On view creation it asks the presenter to load slots, and the presenter
 * answers through initPicker, which fills the wheel, restores any saved future selection and wires
 * the confirm button. Confirming sends the wheel position to the presenter. The presenter replies
 * with onCookNowSelected or showTimeSaved, and each of these notifies the listener and closes the
 * dialog.
 */
package ru.welnonix.feature.cart.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import app.navigation.SlideDownHost
import ru.welnonix.databinding.FragmentCookingDelayPopupBinding
import javax.inject.Provider as PresenterProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.DateUtil
import ru.welnonix.util.extension.SPACE

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
@StabilityInferred(parameters = 0)
class CookingDelayPickerSlideDownDialog: Hilt_CookingDelayPickerSlideDownDialog(null),
    CookingDelayPickerView, SlideDownHost {

    companion object {
        private const val TAG = "CookingDelayPickerSlideDownDialog"

        fun tag(): String = TAG

        /**
         * The listener lives only in a field, not in fragment arguments. A dialog recreated by the
         * system through its no-argument constructor therefore has a null listener, and its
         * callbacks are skipped.
         */
        fun newInstance(eventListener: CookingDelayPickerCallback?): CookingDelayPickerSlideDownDialog =
            CookingDelayPickerSlideDownDialog().apply {
                this.eventListener = eventListener
            }
    }

    enum class CookingDelayError {
        ERROR_WRONG_TIME
    }

    private var eventListener: CookingDelayPickerCallback? = null

    interface CookingDelayPickerCallback {
        fun onError(code: CookingDelayError)
        fun onTimeSaved(selectedTime: DateTime?)
        fun onCookNow()
    }

    @Inject
    lateinit var presenterProvider: PresenterProvider<CookingDelayPickerPresenter>
    @InjectPresenter
    lateinit var presenter: CookingDelayPickerPresenter

    private val binding by viewBinding<CookingDelayPickerSlideDownDialog, FragmentCookingDelayPopupBinding>(
        FragmentCookingDelayPopupBinding::bind
    )

    /**
     * Moxy reaches this through the binder, so the presenter instance comes from the Hilt-injected
     * provider.
     */
    @ProvidePresenter
    fun providePresenter(): CookingDelayPickerPresenter = presenterProvider.get()

    override fun getSlideDownView(): NewSlideDownView = binding.addTimeSlideDownView
    
    override fun initPicker(delayTimeList: List<DateTime>) {
        ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
            ?.let(binding.wheelView::setTypeface)
        binding.wheelView.setData(getDelayTimeStringList(delayTimeList))
        // A stored time is restored only if it is still in the future. Slots are matched on hour
        // and minute of day, ignoring the date. With no match, indexOfFirst gives -1, which
        // becomes null, so the wheel position is left untouched.
        presenter.selectedTime()?.takeIf { it.isAfterNow }?.let { selectedDelayTime ->
            val selectedPosition = delayTimeList.indexOfFirst {
                it.hourOfDay() == selectedDelayTime.hourOfDay() && it.minuteOfDay() == selectedDelayTime.minuteOfDay()
            }.takeIf { it != -1 }
            selectedPosition?.let(binding.wheelView::setSelectedPosition)
        }
        binding.confirmButton.setOnClickListener {
            saveTime()
        }
    }

    /**
     * A true flag reports ERROR_WRONG_TIME. A false flag passes the presenter's currently stored
     * time, which may be null. The dialog closes in both cases.
     */
    override fun showTimeSaved(pickError: Boolean) {
        if(pickError) {
            eventListener?.onError(CookingDelayError.ERROR_WRONG_TIME)
        } else {
            eventListener?.onTimeSaved(presenter.selectedTime())
        }

        closeWithAnimation()
    }

    override fun onCookNowSelected() {
        eventListener?.onCookNow()

        closeWithAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cooking_delay_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadDelayList()
    }

    /**
     * Wheel entry 0 is the default label, matching index 0, which saveSelectedDelay treats as cook
     * now. subList(1, lastIndex) adds slots 1 through lastIndex-1, so wheel position i refers to
     * list index i. For example, five slots give four entries: the label plus slots 1, 2 and 3.
     * One or two slots give only the label.
     */
    private fun getDelayTimeStringList(dateList: List<DateTime>): List<String> {
        val timeList: MutableList<String> = mutableListOf()
        timeList.add(getString(R.string.slide_down_delay_wheel_default))
        if (dateList.lastIndex > 0) {
            timeList.addAll(dateList.subList(1, dateList.lastIndex).map { time ->
               DateUtil.getSymbolSeparatedTimeString(time, String.SPACE)
            })
        }
        return timeList
    }

    private fun saveTime() {
        presenter.saveSelectedDelay(binding.wheelView.selectedPosition)
    }
}
