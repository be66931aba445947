/*
 * Shows the notification-prompt slide-down dialog and turns its view model's events into actions.
 * Button taps and back presses go to the view model, which posts OpenSettings or CloseScreen. The
 * dialog collects those events from onStart and either launches the notification settings intent
 * or closes. Every close passes through onClosed, including the return from settings. onClosed
 * posts an empty fragment result under REQUEST_KEY_TURN_ON_NOTIFICATIONS_DIALOG_CLOSED on the
 * activity's fragment manager before the base class closes.
 */
package ru.welnonix.feature.menu.turn_on_notifications

import state.ViewState
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.insets.applyImeInsets
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import notification.NotificationSettingsLauncher
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.databinding.DialogTurnOnNotificationsBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class TurnOnNotificationsSlideDownDialog : Hilt_TurnOnNotificationsSlideDownDialog<ViewState, TurnOnNotificationsViewModel>(
    R.layout.dialog_turn_on_notifications
) {

    private val binding by viewBinding(DialogTurnOnNotificationsBinding::bind)

    override val viewModel by viewModels<TurnOnNotificationsViewModel>()

    /**
     * Created as a property initializer, so it is registered when the fragment is constructed.
     * When the settings screen returns, this callback closes the dialog without going through the
     * view model.
     */
    private val turnOnNotificationsResult = with(NotificationSettingsLauncher) { registerResultLauncher {
        onClosed()
    } }

    override val slideDownView: CartSlideDownView get() = binding.sdw

    companion object {
        private val TAG = TurnOnNotificationsSlideDownDialog::class.java.simpleName

        fun newInstance(): TurnOnNotificationsSlideDownDialog = TurnOnNotificationsSlideDownDialog()

        fun getTag() = TAG

        const val REQUEST_KEY_TURN_ON_NOTIFICATIONS_DIALOG_CLOSED = "REQUEST_KEY_TURN_ON_NOTIFICATIONS_DIALOG_CLOSED"
    }

    private fun handleEvents(event: TurnOnNotificationsEvent) {
        when (event) {
            is TurnOnNotificationsEvent.OpenSettings -> openNotificationsSetting()
            is TurnOnNotificationsEvent.CloseScreen -> onClosed()
        }
    }

    private fun initListeners() {
        setOnBackPressListener {
            // A back press counts as declining (false), and returning true consumes the press
            // here.
            viewModel.closeScreen(false)
            return@setOnBackPressListener true
        }
        binding.secondButton.setOnClickListener { viewModel.openSettings() }
        binding.firstButton.setOnClickListener { viewModel.closeScreen(true) }
    }

    private fun openNotificationsSetting() {
        turnOnNotificationsResult.launch(NotificationSettingsLauncher.createSettingsIntent(requireActivity()))
    }

    override fun onClosed() {
        // Uses the activity's fragment manager, so a listener for the request key must be
        // registered there rather than on a parent fragment's child manager.
        requireActivity()
            .supportFragmentManager
            .setFragmentResult(
                REQUEST_KEY_TURN_ON_NOTIFICATIONS_DIALOG_CLOSED,
                bundleOf()
            )
        super.onClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place by the time the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_SlideDown)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        (binding.root).applyInsetPadding { applyImeInsets(this) }
    }
}
