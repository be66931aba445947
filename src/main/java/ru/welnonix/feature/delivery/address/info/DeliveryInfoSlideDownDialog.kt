/*
 * Shows a slide-down popup explaining why delivery is unavailable, and tells the hosting context
 * how it was closed. newInstance puts the title, message and reason into the arguments. render
 * fills the layout from the view model's state, and button clicks go to the view model. Events
 * observed between onStart and onStop pick a CloseCommand; closeDialog stores it in
 * onClosedListener and starts the close animation, and onClosed then passes it to the host's
 * CloseListener. A back press or gesture close keeps the default listener from initListeners,
 * which reports RETURN_TO_THE_PREVIOUS_SCREEN.
 */
package ru.welnonix.feature.delivery.address.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.navigation.SlideDownHost
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupDeliveryInfoBinding
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class DeliveryInfoSlideDownDialog : Hilt_DeliveryInfoSlideDownDialog<DeliveryInfoDialogState, DeliveryInfoDialogVm>(), SlideDownHost {

    companion object {
        const val DELIVERY_INFO_POPUP_TITLE_EXTRA = "delivery_info_popup_title_extra"
        const val DELIVERY_INFO_POPUP_MESSAGE_EXTRA = "delivery_info_popup_message_extra"
        const val DELIVERY_INFO_POPUP_REASON_EXTRA = "delivery_info_popup_reason_extra"
        @JvmStatic
        val TAG: String = DeliveryInfoSlideDownDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(title: String, message: String, reason: DeliveryUnavailabilityReason?): DeliveryInfoSlideDownDialog {
            return DeliveryInfoSlideDownDialog().apply {
                arguments = bundleOf(
                        DELIVERY_INFO_POPUP_TITLE_EXTRA to title,
                        DELIVERY_INFO_POPUP_MESSAGE_EXTRA to message,
                        DELIVERY_INFO_POPUP_REASON_EXTRA to reason)
            }
        }

        /**
         * Passed to the host's CloseListener from onClosed; the host decides what each value
         * means.
         */
        enum class CloseCommand {
            OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE,
            OPEN_MY_ADDRESSES,
            RETURN_TO_THE_PREVIOUS_SCREEN
        }
    }

    interface CloseListener {
        fun closeDeliveryPopup(command: CloseCommand)
    }

    /**
     * Null when the host context does not implement CloseListener, and close commands are then
     * dropped without error.
     */
    private var closeBottomPopup: CloseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        closeBottomPopup = context as? CloseListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a host it has left.
        closeBottomPopup = null
    }

    /**
     * Set by either button before the view model reacts, so that onClosed does not log that close
     * as a user gesture.
     */
    private var isClosedByButton = false

    /**
     * Runs the pending listener after the base close handling, so the host gets the command from
     * the last closeDialog call, or the default one.
     */
    override fun onClosed() {
        if (!isClosedByButton) {
            viewModel.logClosedByUserGestureEvent()
        }

        super.onClosed()
        onClosedListener()
    }

    override val viewModel: DeliveryInfoDialogVm by viewModels()
    override val slideDownView: NewSlideDownView
        get() = binding.root

    /**
     * Empty until initListeners sets the default command; closeDialog replaces it with the chosen
     * one.
     */
    private var onClosedListener: () -> Unit = {}

    /**
     * The listener must be replaced before closeWithAnimation, because onClosed reads it to decide
     * which command to send.
     */
    private fun closeDialog(command: CloseCommand) {
        onClosedListener = {
            closeBottomPopup?.closeDeliveryPopup(command)
        }
        closeWithAnimation()
    }

    private fun handleEvents(event: DeliveryInfoDialogEvent) {
        when (event) {
            DeliveryInfoDialogEvent.ClosePopup -> closeDialog(CloseCommand.RETURN_TO_THE_PREVIOUS_SCREEN)
            DeliveryInfoDialogEvent.CloseAndOpenMenu -> closeDialog(CloseCommand.OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE)
            DeliveryInfoDialogEvent.CloseAndOpenMyAddresses -> closeDialog(CloseCommand.OPEN_MY_ADDRESSES)
        }
    }

    private fun initListeners() {
        // Closes with whatever listener is pending (by default RETURN_TO_THE_PREVIOUS_SCREEN) and
        // returns true to consume the press.
        setOnBackPressListener {
            closeWithAnimation()
            true
        }
        onClosedListener = {
            closeBottomPopup?.closeDeliveryPopup(CloseCommand.RETURN_TO_THE_PREVIOUS_SCREEN)
        }
        binding.deliveryInfoPopupPrimaryBtn.setOnClickListenerWithDebounce {
            isClosedByButton = true
            viewModel.onPrimaryButtonClicked()
        }
        binding.deliveryInfoPopupSecondaryBtn.setOnClickListenerWithDebounce {
            isClosedByButton = true
            viewModel.onSecondaryBtnClicked()
        }
    }

    /**
     * Any other reason, including null, shows the generic error icon. For example,
     * DELIVERY_IS_NOT_IN_TIME gives the alarm clock icon.
     */
    private fun getIconRes(reason: DeliveryUnavailabilityReason?) = when (reason) {
        DeliveryUnavailabilityReason.DELIVERY_IS_TEMPORARY_BLOCKED -> R.drawable.ic_info_address
        DeliveryUnavailabilityReason.DELIVERY_IS_NOT_IN_TIME -> R.drawable.ic_info_alarm_clock
        else -> R.drawable.ic_info_error
    }

    private val binding by viewBinding(PopupDeliveryInfoBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_delivery_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun onStart() {
        super.onStart()
        // Subscribes again on each start, so events emitted while the fragment is stopped are not
        // handled here.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun render(state: DeliveryInfoDialogState) {
        with(binding) {
            deliveryInfoPopupTitle.text = state.title
            deliveryInfoPopupMessage.text = state.message
            deliveryInfoPopupPrimaryBtn.setText(state.primaryBtnText)
            deliveryInfoPopupIcon.setImageResource(getIconRes(state.deliveryUnavailabilityReason))
            deliveryInfoPopupSecondaryBtn.setText(state.secondaryBtnText)
            // Hides the secondary button entirely when the state has none.
            deliveryInfoPopupSecondaryBtn.isVisible = state.hasSecondaryBtn
        }
    }

}
