/*
 * Shows a full-screen slide-down dialog of restaurant filter toggles and passes the user's choices
 * to RestaurantFiltersViewModel. State comes in through render, which sets each toggle's checked
 * flag while isRendering is true, so the state-change listeners do not send those changes back as
 * toggles. The apply button submits the checked flags of all ten buttons at once, and the reset
 * button asks the view model to clear the filters. Any event observed from the view model after
 * onStart closes the dialog with its animation.
 */
package ru.welnonix.feature.restaurants.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SlideDownWrapperBinding
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView

/**
 * Hilt generates Hilt_RestaurantFilterSlideDownDialog as a subclass of BaseSlideDownMvpFragment,
 * so this class must extend the generated parent for injection to work.
 */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class RestaurantFilterSlideDownDialog : Hilt_RestaurantFilterSlideDownDialog<RestaurantFiltersState, RestaurantFiltersViewModel>() {

    companion object {

        private const val TAG = "RestaurantFilterSlideDownDialog"
        fun newInstance() = RestaurantFilterSlideDownDialog()
        fun getTag() = TAG

        /**
         * Each name is passed unchanged to viewModel.toggleFilter by the listener of its button,
         * so the exact text is what picks the filter there.
         */
        const val FILTER_NEAREST_NAME = "БЛИЖАЙШИЙ РЕСТОРАН"
        const val FILTER_OPEN_NOW_NAME = "ОТКРЫТО СЕЙЧАС"
        const val FILTER_DELIVERY_NAME = "ЕСТЬ ДОСТАВКА"
        const val FILTER_WIFI_NAME = "БЕСПЛАТНЫЙ Wi-Fi"
        const val FILTER_KING_DRIVE_NAME = "КИНГ ДРАЙВ"
        const val FILTER_CHILD_PARTY_NAME = "ДЕСТКИЕ ПРАЗДНИКИ"
        const val FILTER_CHILD_ROOM_NAME = "ДЕТСКАЯ КОМНАТА"
        const val FILTER_BREAKFAST_NAME = "ЗАВТРАКИ"
    }

    /**
     * Binds to the view returned by onCreateView, so it is only used from onViewCreated onward.
     */
    private val binding: SlideDownWrapperBinding by viewBinding(SlideDownWrapperBinding::bind)

    override val viewModel: RestaurantFiltersViewModel by viewModels()

    /**
     * Set only while render copies state into the buttons, so listeners can tell programmatic
     * changes from user taps.
     */
    private var isRendering = false

    override val slideDownView: NewSlideDownView
        get() = binding.root

    /**
     * setStyle has to run here, before the dialog is created, or the full-screen theme is not
     * applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog theme style resource
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.restaurant_filter_slide_down, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
    }

    override fun render(state: RestaurantFiltersState) {
        applyUiFiltersState(state)
    }

    /**
     * The trailing Unit is the lambda's result, because an assignment is not an expression in
     * Kotlin.
     */
    private fun applyUiFiltersState(state: RestaurantFiltersState) = with(binding.content) {
        // For example, if state.filters.isWifi is true and filterButton10 is unchecked, setting
        // isChecked fires its listener. The flag makes that listener skip toggleFilter, which
        // would otherwise flip the filter straight back.
        isRendering = true
        filterButton6.isChecked = state.filters.isNearest
        filterButton7.isChecked = state.filters.isOpen
        filterButton3.isChecked = state.filters.isDelivery
        filterButton10.isChecked = state.filters.isWifi
        filterButton5.isChecked = state.filters.isKingDrive
        filterButton2.isChecked = state.filters.isChildrenParty
        filterButton4.isChecked = state.filters.isChildrenRoom
        filterButton1.isChecked = state.filters.isBreakfast
        filterButton8.isChecked = state.filters.isParking
        filterButton9.isChecked = state.filters.isTable
        isRendering = false
        Unit
    }

    override fun onStart() {
        super.onStart()
        // The event's content is ignored, so every RestaurantFiltersEvent closes the dialog.
        observeUntilStop(viewModel.observeEvents()) { _: RestaurantFiltersEvent ->
            closeScreen()
        }
    }

    private fun closeScreen() {
        closeWithAnimation()
    }

    private fun setFilterListeners() = with(binding.content) {
        // The isRendering check keeps render from calling toggleFilter a second time for a change
        // it just applied.
        filterButton6.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_NEAREST_NAME) }
        filterButton7.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_OPEN_NOW_NAME) }
        filterButton3.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_DELIVERY_NAME) }
        filterButton10.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_WIFI_NAME) }
        filterButton5.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_KING_DRIVE_NAME) }
        filterButton2.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_CHILD_PARTY_NAME) }
        filterButton4.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_CHILD_ROOM_NAME) }
        filterButton1.setOnStateChangeListener { if (!isRendering) viewModel.toggleFilter(FILTER_BREAKFAST_NAME) }
    }

    private fun setOnClickListeners() = with(binding.content) {
        setFilterListeners()

        resetButton.setOnClickListener { viewModel.clearFilters() }

        // Reads the flags from the buttons rather than from the last state, so it submits exactly
        // what is shown on screen.
        applyButton.setOnClickListener {
            viewModel.submitFilters(
                isNearest = filterButton6.isChecked,
                isOpen = filterButton7.isChecked,
                isDelivery = filterButton3.isChecked,
                isWifi = filterButton10.isChecked,
                isKingDrive = filterButton5.isChecked,
                isChildrenParty = filterButton2.isChecked,
                isChildrenRoom = filterButton4.isChecked,
                isBreakfast = filterButton1.isChecked,
                isParking = filterButton8.isChecked,
                isTable = filterButton9.isChecked
            )
        }

        // Closing goes through the view model, so the dialog is closed by the event path
        // subscribed in onStart.
        icon.setOnClickListener { viewModel.sendCloseEvent() }
    }
}
