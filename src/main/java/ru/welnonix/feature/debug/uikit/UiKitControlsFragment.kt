/*
 * Shows a scrolling showcase of control widgets: stepper, toggle, checkbox, radio button, and
 * close, map and back controls. Each one is a controller held as a field. After view creation, a
 * single EasyAdapter is attached to the RecyclerView and given one row per controller. The layout
 * is inflated by hand, and the binding delegate reads that view lazily, so rendering waits for
 * onViewCreated.
 */
package ru.welnonix.feature.debug.uikit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.feature.debug.uikit.controllers.BackControlController
import ru.welnonix.feature.debug.uikit.controllers.CheckboxController
import ru.welnonix.feature.debug.uikit.controllers.CloseControlController
import ru.welnonix.feature.debug.uikit.controllers.MapControlController
import ru.welnonix.feature.debug.uikit.controllers.RadioButtonController
import ru.welnonix.feature.debug.uikit.controllers.StepperController
import ru.welnonix.feature.debug.uikit.controllers.ToggleController
import ru.welnonix.R
import ru.welnonix.databinding.FragmentUiKitControlsBinding
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList

class UiKitControlsFragment : Fragment() {
    companion object {
        fun newInstance(): UiKitControlsFragment {
            return UiKitControlsFragment()
        }
    }

    private val binding by viewBinding(FragmentUiKitControlsBinding::bind)
    /**
     * Fragment-scoped rather than view-scoped, so the same adapter and controllers are reused if
     * the view is recreated.
     */
    private val easyAdapter = EasyAdapter()
    private val stepperController = StepperController()
    private val toggleController = ToggleController()
    private val checkboxController = CheckboxController()
    private val radioButtonController = RadioButtonController()
    private val closeControlController = CloseControlController()
    private val mapControlController = MapControlController()
    private val backControlController = BackControlController()

    private fun renderUiKitControls() {
        binding.rvUiKitControls.adapter = easyAdapter
        // Rows appear in the order of the add calls, one row for each controller.
        easyAdapter.setItems(
            ItemList.create()
                .add(stepperController)
                .add(toggleController)
                .add(checkboxController)
                .add(radioButtonController)
                .add(closeControlController)
                .add(mapControlController)
                .add(backControlController)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager attaches the returned view.
        val inflatedView = inflater.inflate(R.layout.fragment_ui_kit_controls, container, false)
        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding needs the fragment's view, which is only available from this point on.
        renderUiKitControls()
    }
}
