/*
 * Shows a slide-down wheel of cooking delay options and sends the chosen one back to the parent
 * fragment. Render fills the wheel from the view model's state. Button and back presses go to the
 * view model as actions. Its events arrive only while the fragment is started: a Result is posted
 * to the parent fragment manager, and Close runs the closing animation.
 */
package ru.welnonix.feature.cartV2.cooking_delay_picker

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.databinding.CartSlideDownBinding
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class CookingDelayPickerSlideDownDialogV2 :
    Hilt_CookingDelayPickerSlideDownDialogV2<CookingDelayPickerState, CookingDelayPickerVm>(R.layout.cart_slide_down),
    SlideDownHost {

    private val binding: CartSlideDownBinding by viewBinding(CartSlideDownBinding::bind)
    override val viewModel: CookingDelayPickerVm by viewModels()
    override val slideDownView: CartSlideDownView get() = binding.root

    override fun initViews(view: View) {
        with(binding) {
            super.initViews(view)
            setOnBackPressListener {
                viewModel.handleCloseAction()
                true
            }
            buttonView.setOnClickListener {
                // The wheel's position index is sent, so it must match the order of
                // cookingDelayListUi given in render.
                viewModel.handleTimeSelection(wheelView.selectedPosition)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // observeUntilStop is subscribed in onStart, so events are handled only while the fragment
        // is started, and it subscribes again on each start.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    private fun handleEvents(event: CookingDelayPickerEvent): Unit = when (event) {
        is CookingDelayPickerEvent.Result ->
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY_COOKING_DELAY_PICKER,
                bundleOf(RESULT_KEY_COOKING_DELAY_PICKER to event.result)
            )

        is CookingDelayPickerEvent.Close -> closeWithAnimation()
    }

    override fun render(state: CookingDelayPickerState) {
        with(binding.wheelView) {
            super.render(state)
            // The list is set before the selection so the index refers to the new data; for
            // example, selectedTimeIndex 2 selects the third option.
            setData(state.cookingDelayListUi)
            setSelectedPosition(state.selectedTimeIndex)
        }
    }

    companion object {
        private val TAG = CookingDelayPickerSlideDownDialogV2::class.java.simpleName
        /**
         * A parent listens on this request key and reads the chosen value from the bundle under
         * the result key.
         */
        const val REQUEST_KEY_COOKING_DELAY_PICKER = "REQUEST_KEY_COOKING_DELAY_PICKER"
        const val RESULT_KEY_COOKING_DELAY_PICKER = "RESULT_KEY_COOKING_DELAY_PICKER"

        fun getTag(): String = TAG

        fun newInstance() = CookingDelayPickerSlideDownDialogV2()
    }
}
