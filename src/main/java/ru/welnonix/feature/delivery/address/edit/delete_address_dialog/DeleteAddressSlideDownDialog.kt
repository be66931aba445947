/*
 * Slide-down confirmation for deleting a delivery address, driven by DeleteAddressVm. Tapping the
 * secondary button asks the view model to delete the given id. The loading state then disables the
 * primary button, shows an overlay and feeds the back-press listener. While started, the fragment
 * listens for view-model events. On a success event it runs the supplied callback and closes with
 * animation, while the primary button only closes the dialog.
 */
package ru.welnonix.feature.delivery.address.edit.delete_address_dialog

import analytics.screen.EventSource
import ru.welnonix.databinding.DeleteAddressDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class DeleteAddressSlideDownDialog(
    private val addressId: Long = 0L,
    private val eventSource: EventSource? = null,
    private val onNextAction: () -> Unit = {},
) : Hilt_DeleteAddressSlideDownDialog<DeleteAddressState, DeleteAddressVm>() {

    companion object {

        @JvmField
        val TAG = DeleteAddressSlideDownDialog::class.java.simpleName

        /**
         * Passes its arguments straight to the constructor. The constructor defaults (id 0, no
         * source, empty callback) apply only when the dialog is built without them.
         */
        fun create(
            addressId: Long,
            eventSource: EventSource?,
            onNextAction: () -> Unit
        ): DeleteAddressSlideDownDialog {
            return DeleteAddressSlideDownDialog(
                addressId = addressId,
                eventSource = eventSource,
                onNextAction = onNextAction,
            )
        }
    }

    override val viewModel: DeleteAddressVm by viewModels()
    override val slideDownView: NewSlideDownView
        get() = binding.deleteAddressDialog

    private val binding: DeleteAddressDialogBinding by viewBinding(DeleteAddressDialogBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.delete_address_dialog, container, false)
    }

    override fun render(state: DeleteAddressState) {
        with(binding) {
            loadingBackgroundView.isVisible = state.isLoading
            secondaryButton.isLoading = state.isLoading
            primaryButton.isEnabled = !state.isLoading
            // The listener is registered again on every render, so it returns the loading flag of
            // the most recent state.
            setOnBackPressListener { state.isLoading }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are observed from each onStart through observeUntilStop, not once at creation.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    private fun handleEvents(event: DeleteAddressResult) {
        when (event) {
            DeleteAddressResult.DeleteAddressSuccess -> {
                // The callback runs before the close animation starts, so the caller is notified
                // of the deletion while the dialog goes away.
                onNextAction()
                closeWithAnimation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            secondaryButton.setOnClickListener {
                // The secondary button is the delete action; it passes the constructor's id and
                // source, which may be the defaults.
                viewModel.deleteAddress(addressId, eventSource)
            }
            primaryButton.setOnClickListener {
                closeWithAnimation()
            }
        }
    }
}
