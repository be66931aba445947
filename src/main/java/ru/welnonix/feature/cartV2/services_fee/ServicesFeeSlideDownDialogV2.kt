/*
 * Shows the services-fee popup as a slide-down dialog built from the popup_services_fee layout.
 * The back press and the layout's button both pass the close request to the view model instead of
 * closing the dialog themselves. In onStart, the dialog subscribes to the view model's event
 * stream and handles ClosePopup by animating itself shut. So the popup disappears only when that
 * event comes back.
 */
package ru.welnonix.feature.cartV2.services_fee

import state.ViewState
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupServicesFeeBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
@StabilityInferred(parameters = 0)
class ServicesFeeSlideDownDialogV2 : Hilt_ServicesFeeSlideDownDialogV2<ViewState, ServicesFeeViewModel>(R.layout.popup_services_fee) {

    private val binding: PopupServicesFeeBinding by viewBinding(PopupServicesFeeBinding::bind)
    override val viewModel by viewModels<ServicesFeeViewModel>()
    override val slideDownView: CartSlideDownView get() = binding.root

    companion object {

        val TAG: String = ServicesFeeSlideDownDialogV2::class.java.simpleName

        fun newInstance(): ServicesFeeSlideDownDialogV2 = ServicesFeeSlideDownDialogV2()
    }

    fun handleEvents(event: ServicesFeeEvent) {
        when (event) {
            ServicesFeeEvent.ClosePopup -> closeWithAnimation()

        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // The lambda returns true and sends the back press down the same view-model path as the
        // button.
        setOnBackPressListener {
            viewModel.handleCloseAction()
            true
        }

        binding.button.setOnClickListener {
            viewModel.handleCloseAction()
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made in onStart, so a new one is set up each time the fragment
        // starts again.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }
}
