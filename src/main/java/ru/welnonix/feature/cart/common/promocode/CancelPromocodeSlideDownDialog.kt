/*
 * Shows a slide-down dialog that asks the user to cancel a promo code. Its content is drawn with
 * Compose inside the layout's ComposeView, and the cancel action is passed to CancelPromocodeVm.
 * The payment type travels through fragment arguments to the view model, while the follow-up
 * callback is kept in a field of this instance. When the view model emits a success event, the
 * callback runs and the dialog closes; the secondary button only closes it.
 */
package ru.welnonix.feature.cart.common.promocode

import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import app.navigation.SlideDownHost

import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.toComposeState
import ru.welnonix.databinding.CartThreeStepPayCancelPromocodeDialogBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class CancelPromocodeSlideDownDialog : Hilt_CancelPromocodeSlideDownDialog<CancelPromocodeState, CancelPromocodeVm>, SlideDownHost {

    companion object {

        @JvmField
        val TAG = "ShouldPaySyrovelSlideDownDialog"

        const val PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY"

        /**
         * The callback given here lives only in this instance; a dialog built through the
         * no-argument constructor gets an empty action instead.
         */
        fun newInstance(paymentType: PromocodeType, onNextAction: () -> Unit): CancelPromocodeSlideDownDialog {
            return CancelPromocodeSlideDownDialog(onNextAction).also {
                it.arguments = Bundle().apply {
                    putSerializable(PAYMENT_TYPE_KEY, paymentType)
                }
            }
        }
    }

    private val binding by viewBinding(CartThreeStepPayCancelPromocodeDialogBinding::bind)

    override val viewModel: CancelPromocodeVm by viewModels()

    override val slideDownView: NewSlideDownView
        get() = binding.cancelPromocodeDialog

    private val onNextAction: () -> Unit

    constructor() : this({})

    private constructor(onSuccessAction: () -> Unit = {}) : super(R.layout.cart_three_step_pay_cancel_promocode_dialog) {
        this.onNextAction = onSuccessAction
    }

    /**
     * Nothing is drawn here because the Compose content reads the state itself.
     */
    override fun render(state: CancelPromocodeState) = Unit

    override fun onStart() {
        super.onStart()
        // Event handling is attached on every start through the helper, which limits it to the
        // time until stop.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.containerCv.init()
    }

    private fun handleEvents(event: CancelPromocodeResult) {
        when (event) {
            is CancelPromocodeResult.CancelPromocodeSuccess -> {
                // The callback runs before the close animation starts.
                onNextAction()
                closeWithAnimation()
            }
        }
    }

    private fun ComposeView.init() {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            UiKitTheme {
                // State is read from the view model's stream and cast back to
                // CancelPromocodeState; the primary button starts the cancellation, and the
                // secondary one only closes the dialog.
                CancelPromocodeScreen(
                    state = viewModel.observeState().toComposeState().value as CancelPromocodeState,
                    onPrimaryClick = viewModel::cancelPromoCode,
                    onSecondaryClick = { closeWithAnimation() },
                )
            }
        }
    }
}
