/*
 * Slide-down dialog that asks about location permission and reports the answer as a boolean
 * fragment result. Both buttons and a tap on the empty space call the view model's sendResult.
 * That call publishes the result and then emits ClosePopup, which the dialog observes while
 * started and answers by closing itself with animation. The screen source given to newInstance
 * travels in the fragment arguments, where the view model reads it to log that the popup opened.
 */
package ru.welnonix.common.ui.permission2.common.navigator.dialog.location

import state.ViewState
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupBackgroundLocationRationaleBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import analytics.screen.EventSource

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class LocationRationaleSlideDownDialog : Hilt_LocationRationaleSlideDownDialog<ViewState, LocationRationaleViewModel>(R.layout.popup_background_location_rationale) {

    private val binding by viewBinding(PopupBackgroundLocationRationaleBinding::bind)

    override val slideDownView: CartSlideDownView
        get() = binding.locationPermissionSlideDownView

    override val viewModel: LocationRationaleViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Collection runs from onStart until the fragment stops and is set up again on every
        // start.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    /**
     * A tap outside the sheet counts as a refusal, the same as firstButton.
     */
    override fun onEmptySpaceClick() {
        viewModel.sendResult(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // secondButton is the only path that reports true.
        binding.secondButton.setOnClickListener { viewModel.sendResult(true) }
        binding.firstButton.setOnClickListener { viewModel.sendResult(false) }
    }

    private fun handleEvents(event: LocationRationaleEvent) {
        when (event) {
            // The dialog closes only in response to this event, which comes after the result has
            // been set.
            LocationRationaleEvent.ClosePopup -> closeWithAnimation()
        }
    }

    companion object {
        val TAG: String = LocationRationaleSlideDownDialog::class.java.simpleName
        /**
         * Must match the literal key the view model reads from SavedStateHandle; renaming only one
         * of them silently stops the open-popup analytics.
         */
        private const val EXTRA_SOURCE_SCREEN = "extra_source_screen"
        const val RESULT_KEY_LOCATION_RATIONALE = "result_key_location_rationale"
        const val REQUEST_KEY_LOCATION_RATIONALE = "request_key_location_rationale"

        /**
         * The source is stored in the arguments bundle, so it must be a type bundleOf accepts, or
         * bundleOf throws.
         */
        fun newInstance(source: EventSource): LocationRationaleSlideDownDialog {
            return LocationRationaleSlideDownDialog().also {
                it.arguments = bundleOf(
                        EXTRA_SOURCE_SCREEN to source,
                )
            }
        }
    }
}
