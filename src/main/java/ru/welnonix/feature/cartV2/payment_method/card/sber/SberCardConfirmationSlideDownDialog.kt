/*
 * Confirmation slide-down asking which card registration to start: the yes button starts it with
 * SBER, the no button with OTHER, both through the view model. State from the view model marks the
 * chosen button as loading. Events from it either post the CardRegistrationResult as a fragment
 * result on the activity's fragment manager or close the dialog with animation. Click listeners
 * are set in initViews, and the event subscription is made in onStart.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import payment.cardregistration.CardRegistrationResult
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupSberCardConfirmationBinding
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import state.ViewState

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class SberCardConfirmationSlideDownDialog : Hilt_SberCardConfirmationSlideDownDialog<ViewState, SberCardRegistrationVm>(R.layout.popup_sber_card_confirmation),
    NewSlideDownView.OnClosedListener,
    SlideDownHost {

    override val viewModel: SberCardRegistrationVm by viewModels()

    private val binding by viewBinding(PopupSberCardConfirmationBinding::bind)

    override val slideDownView: CartSlideDownView
        get() = binding.root

    override fun initViews(view: View) {
        // Back press goes to the view model rather than closing here; the animated close runs only
        // when a CloseScreen event arrives.
        setOnBackPressListener {
            viewModel.handleCloseAction()
            true
        }

        binding.sberCardConfirmationYesBtn.setOnClickListenerWithDebounce {
            viewModel.startCardRegistration(CardRegistrationType.SBER)
        }

        binding.sberCardConfirmationNoBtn.setOnClickListenerWithDebounce {
            viewModel.startCardRegistration(CardRegistrationType.OTHER)
        }
    }


    // region Lifecycle
    override fun onStart() {
        super.onStart()

        // Subscribing in onStart means events are handled only once the dialog is started, and the
        // subscription is made again on each start.
        observeUntilStop(this, viewModel.observeEvents(), ::handleEvents)
    }
    // endregion

    // region Event handle
    private fun handleEvents(event: SberCardConfirmationEvent) {
        when (event) {
            is SberCardConfirmationEvent.SetResult -> setResult(event.result)
            SberCardConfirmationEvent.CloseScreen -> closeWithAnimation()
        }
    }
    // endregion

    // region State rendering

    override fun render(state: ViewState) {
        // Any state not of type SberCardConfirmationState fails this cast with a
        // ClassCastException.
        render(state as SberCardConfirmationState)
    }

    fun render(state: SberCardConfirmationState) {
        // Example: selected type SBER makes the yes button loading and leaves the no button idle;
        // null leaves both idle.
        binding.sberCardConfirmationYesBtn.isLoading = state.isSber
        binding.sberCardConfirmationNoBtn.isLoading = state.isOther
    }
    // endregion

    private fun setResult(result: CardRegistrationResult) {
        // Sent on the activity's fragment manager, so the listener must be registered there under
        // REQUEST_KEY_SBER_CARD_CONFIRMATION and read RESULT_KEY_SBER_CARD_CONFIRMATION.
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY_SBER_CARD_CONFIRMATION,
            bundleOf(RESULT_KEY_SBER_CARD_CONFIRMATION to result)
        )
    }

    companion object {

        const val REQUEST_KEY_SBER_CARD_CONFIRMATION = "REQUEST_KEY_SBER_CARD_CONFIRMATION"

        const val RESULT_KEY_SBER_CARD_CONFIRMATION = "RESULT_KEY_SBER_CARD_CONFIRMATION"

        private val TAG = SberCardConfirmationSlideDownDialog::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(): SberCardConfirmationSlideDownDialog {
            return SberCardConfirmationSlideDownDialog()
        }
    }
}
