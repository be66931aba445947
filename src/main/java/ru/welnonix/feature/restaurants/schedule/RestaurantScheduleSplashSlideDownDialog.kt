/*
 * A slide-down dialog showing one restaurant's name, its hall and drive weekly schedules, and
 * optional technical-work notices. newInstance stores the restaurant in a field, and onViewCreated
 * fills the views from it. After that, the dialog reports its footer height to the map fragment as
 * a logo padding on every layout pass. It resets that padding to 0 when the dialog closes.
 */
package ru.welnonix.feature.restaurants.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.ui.fragment.RestaurantsMapFragment

class RestaurantScheduleSplashSlideDownDialog : BaseSlideDownDialogFragment(null) {

    /**
     * Kept only in this field, not in fragment arguments. When it is null, onViewCreated leaves
     * the content views as inflated.
     */
    var restaurant: IRestaurant? = null

    /**
     * The binding is created lazily from requireView, so it must not be read before onCreateView
     * has returned.
     */
    private val binding by viewBinding(RestaurantScheduleSplashBindingFactory(), emptyVbCallback())

    companion object {
        var TAG: String = "RestaurantScheduleSplashSlideDownDialog"
            private set

        fun newInstance(
            restaurant: IRestaurant?
        ): RestaurantScheduleSplashSlideDownDialog {
            return RestaurantScheduleSplashSlideDownDialog()
                .apply {
                    this.restaurant = restaurant
                }
        }
    }

    override fun getSlideDownView(): NewSlideDownView = binding.slideDownContainer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.restaurant_schedule2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restaurant?.let { r ->
            binding.titleView.text = r.name

            // The hall schedule goes to secondWeekView, which stays visible even when that
            // schedule is null.
            binding.secondWeekView.setSchedule(r.timetable.hall)

            val currentHallTechWorkTime = r.timetable.currentHallTechWorkTime
            if (currentHallTechWorkTime != null) {
                // closeTimeView shows the hall technical-work notice, formatted with the shared
                // format string, and is hidden when there is none.
                binding.closeTimeView.text =
                    getString(R.string.restaurant_schedule_tech_work_format, currentHallTechWorkTime)
            }
            binding.closeTimeView.visibility =
                if (currentHallTechWorkTime != null) View.VISIBLE else View.GONE

            val currentDriveTechWorkTime = r.timetable.currentDriveTechWorkTime
            if (currentDriveTechWorkTime != null) {
                // openTimeView shows the drive technical-work notice in the same way.
                binding.openTimeView.text =
                    getString(R.string.restaurant_schedule_tech_work_format, currentDriveTechWorkTime)
            }
            binding.openTimeView.visibility =
                if (currentDriveTechWorkTime != null) View.VISIBLE else View.GONE

            binding.firstWeekView.setSchedule(r.timetable.drive)
            // firstWeekView holds the drive schedule and is hidden when the restaurant has no
            // drive timetable.
            binding.firstWeekView.visibility =
                r.timetable.drive?.let {
                    View.VISIBLE
                } ?: View.GONE
        }

        // Height tracking starts even when restaurant is null, so the padding is still reported.
        observeContentHeightChanges()
    }

    private fun observeContentHeightChanges() {
        with(binding) {
            footerContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateYandexLogoPaddingVertical(footerContainer.height)
            }
        }
    }

    // Передаёт отступ для логотипа Яндекса во фрагмент карты
    private fun updateYandexLogoPaddingVertical(padding: Int) {
        // The map fragment is looked for under the main tab fragment's child manager. If the
        // activity has no main tab fragment, the activity's own manager is searched instead.
        val mainTabView =
            (requireActivity().supportFragmentManager.fragments.find { it is MainTabFragmentView }
                    as MainTabFragmentView?)

        val fragmentManager = mainTabView?.childFragmentManager
            ?: requireActivity().supportFragmentManager

        // If no map fragment is found, the padding update is silently skipped.
        val mapFragment =
            fragmentManager.fragments.find { it is RestaurantsMapFragment } as RestaurantsMapFragment?

        mapFragment?.updateYandexLogoPaddingVertical(padding)
    }

    override fun onClosed() {
        super.onClosed()
        // Closing resets the map's padding to 0 so the map no longer reserves space for the
        // footer.
        updateYandexLogoPaddingVertical(0)
    }
}
