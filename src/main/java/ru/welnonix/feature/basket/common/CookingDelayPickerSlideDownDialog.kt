/*
 * Shows a slide-down dialog with a wheel picker for delaying cooking, driven by a Moxy presenter
 * that the dialog takes from an injected provider. Once the view exists, the dialog asks the
 * presenter to show the popup. The view methods initPicker, showTimeSaved and onCookNowSelected
 * then receive the presenter's results. The confirm button sends the wheel position back to the
 * presenter, and each outcome goes to the optional EventListener before the dialog closes with
 * animation.
 */
package ru.welnonix.feature.basket.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import ru.welnonix.databinding.FragmentCookingDelayPopupBinding

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.joda.time.DateTime

import javax.inject.Provider as PresenterProvider

import ru.welnonix.R
import ru.welnonix.feature.cart.common.CookingDelayPickerView
import ru.welnonix.common.ui.view_provider.ViewProvider
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.DateUtil
import ru.welnonix.util.extension.SPACE

@AndroidEntryPoint(BaseSlideDownDialog::class)
class CookingDelayPickerSlideDownDialog : Hilt_CookingDelayPickerSlideDownDialog(null), CookingDelayPickerView, ViewProvider {

    /**
     * Receives the outcome of the dialog; onTimeSelected can get null when the presenter holds no
     * delay time.
     */
    interface EventListener {
        fun onTimeSelected(deliveryTime: DateTime?)
        fun onCookNow()
        fun onError(pickError: PickError)
    }

    companion object {
        /**
         * The listener is only kept in a field; when it is null, every event is skipped by the
         * null-safe calls.
         */
        fun newInstance(listener: EventListener?): CookingDelayPickerSlideDownDialog {
            val fragment = CookingDelayPickerSlideDownDialog()
            fragment.eventListener = listener

            return fragment
        }

        val TAG: String = CookingDelayPickerSlideDownDialog::class.java.simpleName
    }

    enum class PickError {
        ERROR_WRONG_TIME
    }

    private var eventListener: EventListener? = null

    @Inject
    lateinit var presenterProvider: PresenterProvider<CookingDelayPickerPresenter>

    @InjectPresenter
    lateinit var presenter: CookingDelayPickerPresenter

    private val binding: FragmentCookingDelayPopupBinding by viewBinding(FragmentCookingDelayPopupBinding::bind)

    /**
     * Moxy calls this to create the presenter, so the instance is whatever the injected provider
     * returns.
     */
    @ProvidePresenter
    fun providePresenter(): CookingDelayPickerPresenter {
        return presenterProvider.get()
    }

    // The first entry is always the "as soon as possible" option; the first and last dates are not listed
    private fun getDelayTimeStringList(dateList: List<DateTime>): MutableList<String> =
        mutableListOf<String>().apply {
            add(getString(R.string.as_soon_as_possible))
            // Example: four dates t0..t3 give lastIndex 3, so subList(1, 3) adds t1 and t2 and the
            // wheel shows three entries, with position 0 standing for t0; with zero or one date
            // only the first entry remains.
            if (dateList.lastIndex > 0) {
                addAll(
                    dateList.subList(1, dateList.lastIndex).map {
                        DateUtil.getSymbolSeparatedTimeString(
                            it,
                            String.SPACE
                        )
                    }
                )
            }
        }

    private fun saveTime() {
        // Sends a wheel position, not a date; position 0 is the as-soon-as-possible entry, and
        // position n lines up with delayTimeList[n] because the first date is replaced rather than
        // shifted.
        presenter.onDelaySelected(binding.wheelView.selectedPosition)
    }

    override fun getSlideDownView(): NewSlideDownView = binding.addTimeSlideDownView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started after super so the view and binding exist, since initPicker writes to the wheel.
        presenter.showPopup()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the viewBinding delegate binds to this returned view, so
        // binding is usable from onViewCreated on.
        return inflater
            .inflate(R.layout.fragment_cooking_delay_popup, container, false)
    }

    override fun showTimeSaved(pickError: Boolean) {
        // A true pickError reports ERROR_WRONG_TIME instead of a time; either way the dialog
        // closes afterwards.
        if (pickError) {
            eventListener?.onError(PickError.ERROR_WRONG_TIME)
        } else {
            // The time is read from the presenter, not from the wheel.
            eventListener?.onTimeSelected(presenter.getCurrentDelayTime())
        }

        closeWithAnimation()
    }

    override fun initPicker(delayTimeList: List<DateTime>) {
        // The typeface is applied only when the font resource loads; otherwise the wheel keeps its
        // default.
        ResourcesCompat.getFont(requireContext(), R.font.sf_pro_text_regular)?.let(binding.wheelView::setTypeface)
        binding.wheelView.setData(getDelayTimeStringList(delayTimeList))
        val currentDelayTime: DateTime? = presenter.getCurrentDelayTime()
        // A stored time that is not in the future is ignored, leaving the wheel at its default
        // position.
        if (currentDelayTime != null && currentDelayTime.isAfterNow) {
            // Compares only the hour-of-day and minute-of-day properties, so the date part of the
            // stored time is not checked.
            val i = delayTimeList.indexOfFirst {
                it.hourOfDay() == currentDelayTime.hourOfDay()
                        && it.minuteOfDay() == currentDelayTime.minuteOfDay()
            }
            // When nothing listed matches, the picker keeps its default position.
            if (i != -1 && i < delayTimeList.lastIndex) {
                // i < lastIndex keeps the index inside the wheel, which holds lastIndex entries;
                // with four dates a match on t3 (i = 3) is skipped.
                binding.wheelView.setSelectedPosition(i)
            }
        }
        // The listener is set here, so confirming is possible only after the picker has been
        // filled.
        binding.confirmButton.setOnClickListener { saveTime() }
    }

    override fun onDestroy() {
        // Skips tracking during configuration changes such as rotation, where the dialog is
        // recreated rather than closed; a null activity gives null != true, so the close is
        // tracked.
        if (activity?.isChangingConfigurations != true) {
            presenter.trackPopupClosed()
        }
        super.onDestroy()
    }

    override fun onCookNowSelected() {
        // The listener is notified before the close animation starts.
        eventListener?.onCookNow()
        closeWithAnimation()
    }
}
