/*
 * Shows a scrolling showcase of button styles. Each style is a controller kept as a fragment
 * field. Once the view exists, renderUiKitButtons attaches a single EasyAdapter to the
 * RecyclerView and fills it with one row per controller, in a fixed order. The layout is inflated
 * by hand in onCreateView, and the binding delegate binds that view on first access, so binding is
 * only read after the view has been created.
 */
package ru.welnonix.feature.debug.uikit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.feature.debug.uikit.controllers.AdditionalButtonsController
import ru.welnonix.feature.debug.uikit.controllers.BigPrimaryButtonsController
import ru.welnonix.feature.debug.uikit.controllers.BigSecondaryButtonsController
import ru.welnonix.feature.debug.uikit.controllers.MediumPrimaryButtonsController
import ru.welnonix.feature.debug.uikit.controllers.MediumSecondaryButtonsController
import ru.welnonix.feature.debug.uikit.controllers.SmallPrimaryButtonsController
import ru.welnonix.feature.debug.uikit.controllers.SmallSecondaryButtonsController
import ru.welnonix.feature.debug.uikit.controllers.TextButtonController
import ru.welnonix.R
import ru.welnonix.databinding.FragmentUiKitButtonsBinding
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList

class UiKitButtonsFragment : Fragment() {
    companion object {
        fun newInstance(): UiKitButtonsFragment {
            return UiKitButtonsFragment()
        }
    }

    /**
     * Valid only while the fragment's view exists; it is first read in onViewCreated.
     */
    private val binding by viewBinding(FragmentUiKitButtonsBinding::bind)
    /**
     * The adapter and controllers live as long as the fragment, not its view, so if the view is
     * recreated the same adapter is attached to the new RecyclerView.
     */
    private val easyAdapter = EasyAdapter()
    private val bigPrimaryButtonsController = BigPrimaryButtonsController()
    private val mediumPrimaryButtonsController = MediumPrimaryButtonsController()
    private val smallPrimaryButtonsController = SmallPrimaryButtonsController()
    private val bigSecondaryButtonsController = BigSecondaryButtonsController()
    private val mediumSecondaryButtonsController = MediumSecondaryButtonsController()
    private val smallSecondaryButtonsController = SmallSecondaryButtonsController()
    private val textButtonController = TextButtonController()
    private val additionalButtonsController = AdditionalButtonsController()

    private fun renderUiKitButtons() {
        binding.rvUiKitButtons.adapter = easyAdapter
        // Row order follows the add calls: primary buttons from big to small, then secondary
        // buttons from big to small, then text buttons and additional buttons.
        easyAdapter.setItems(
            ItemList.create()
                .add(bigPrimaryButtonsController)
                .add(mediumPrimaryButtonsController)
                .add(smallPrimaryButtonsController)
                .add(bigSecondaryButtonsController)
                .add(mediumSecondaryButtonsController)
                .add(smallSecondaryButtonsController)
                .add(textButtonController)
                .add(additionalButtonsController)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflatedView = inflater.inflate(R.layout.fragment_ui_kit_buttons, container, false)
        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because the binding can only bind once the
        // fragment's view has been set.
        renderUiKitButtons()
    }
}
