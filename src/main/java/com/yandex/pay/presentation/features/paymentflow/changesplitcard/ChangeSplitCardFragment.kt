/*
 * Shows a bottom-sheet screen where the user confirms or cancels changing the card used for split
 * payments, and reports the outcome back as a CreditPaymentMethodSettingResult. State from
 * ChangeSplitCardViewModel is drawn by three renderers, which set up the bank logo and the two
 * buttons. Side effects come from the same model. A StartPolling effect is passed to
 * ChangeSplitCardViewModelGraph, a second model held by the navigation graph entry. Success and
 * error effects store a bottom-sheet result and then close the sheet through the screen model.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.core.models.cards.getAvailableUrl
import com.yandex.pay.base.presentation.features.creditsplit.CreditPaymentMethodSettingResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.bolt.R
import com.yandex.pay.bolt.databinding.YpayFragmentChangeSplitCardBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.base.ChangeSplitCardSideEffect
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.base.ChangeSplitCardState
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.di.ChangeSplitCardComponent

internal class ChangeSplitCardFragment :
    BaseFragment<ChangeSplitCardState, ChangeSplitCardSideEffect>(R.layout.ypay_fragment_change_split_card),
    BottomSheetFragment,
    BottomSheetResultSetter<CreditPaymentMethodSettingResult> {

    /**
     * The setter is private, so only this class can assign the value, while the
     * BottomSheetResultSetter contract exposes it for reading.
     */
    override var swipeOutResult: CreditPaymentMethodSettingResult? = null
        private set

    private val binding by viewBinding(YpayFragmentChangeSplitCardBinding::bind)

    /**
     * The factory builds a ChangeSplitCardComponent scoped to the change_split_card_graph back
     * stack entry, and that graph must be on the back stack. The cast to YPayActivityComponent
     * throws if the host activity supplies a different component type. The saved state handle
     * comes from the current back stack entry and may be null.
     */
    override val viewModel: ChangeSplitCardViewModel by viewModels(
        factoryProducer = {
            val component: ChangeSplitCardComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.change_split_card_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .changeSplitCardComponentFactory()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<ChangeSplitCardViewModel> =
                component.changeSplitCardViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        }
    )

    // Owned by the change split card navigation graph entry, so it outlives this screen
    private val viewModelGraph: ChangeSplitCardViewModelGraph by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.change_split_card_graph) },
        factoryProducer = {
            val component: ChangeSplitCardComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.change_split_card_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .changeSplitCardComponentFactory()
                    .create()
            }
            val viewModelGraphFactory: IViewModelFactory<ChangeSplitCardViewModelGraph> =
                component.changeSplitCardViewModelGraphFactory
            ViewModelSavedStateFactory(
                findNavController().getBackStackEntry(R.id.change_split_card_graph),
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (viewModelGraphFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelGraphFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelGraphFactory.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * The shared-element animation is set up after the base class has finished its own view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
    }

    /**
     * Each renderer checks the state type itself, so one state object drives all three views.
     */
    override fun render(state: ChangeSplitCardState) {
        renderBankLogo(state)
        renderSubmitButton(state)
        renderCancelButton(state)
    }

    override fun sideEffect(sideEffect: ChangeSplitCardSideEffect) {
        // Polling runs in the graph-scoped model rather than in viewModel, so the side effect only
        // forwards the method and payment id.
        when (sideEffect) {
            is ChangeSplitCardSideEffect.StartPolling -> {
                viewModelGraph.pollSettingDefaultCreditPaymentMethod(
                    sideEffect.creditPaymentMethod,
                    sideEffect.paymentId
                )
            }
            is ChangeSplitCardSideEffect.SuccessCreditPaymentMethodSetting -> {
                processSuccess()
            }
            is ChangeSplitCardSideEffect.ErrorCreditPaymentMethodSetting -> {
                processError()
            }
        }
    }

    /**
     * The Error result is stored before closeBottomSheet is called, so it is already in place when
     * the sheet is dismissed.
     */
    private fun processError() {
        setBottomSheetResult(result = CreditPaymentMethodSettingResult.Error)
        viewModel.closeBottomSheet()
    }

    /**
     * Same order as processError, but with the Success result.
     */
    private fun processSuccess() {
        setBottomSheetResult(result = CreditPaymentMethodSettingResult.Success)
        viewModel.closeBottomSheet()
    }

    private fun renderBankLogo(uiState: ChangeSplitCardState) = with(binding.ypayBankLogo) {
        // In Loading3ds the logo is left untouched, so it keeps whatever the last Content state
        // drew.
        when (uiState) {
            is ChangeSplitCardState.Content -> {
                // A missing logo falls back to the bundled unknown-bank icon. Otherwise the URL is
                // picked by the current dark-mode setting.
                if (uiState.bankLogo == null) {
                    setImageDrawable(getCompatDrawable(DesignResources.drawable.ypay_ic_unknown_bank))
                } else {
                    loadImage(uiState.bankLogo?.getAvailableUrl(resources.isDarkMode))
                }
            }
            is ChangeSplitCardState.Loading3ds -> Unit
        }
    }

    /**
     * This button is only configured for Content. During Loading3ds it keeps its last title,
     * ENABLED state and click listener, so it can still close the sheet.
     */
    private fun renderCancelButton(uiState: ChangeSplitCardState) = with(binding.ypayCancelButton) {
        if (uiState is ChangeSplitCardState.Content) {
            // copy changes only the title and keeps the other fields of the button's current
            // state.
            state = state.copy(
                title = getString(StringResources.string.ypay_change_split_card_cancel_button_text)
            )
            updateState(MainButtonStateView.State.ENABLED)

            // The listener is set again on every Content render, and each new one replaces the
            // previous listener.
            setOnClickListener {
                viewModel.closeBottomSheet()
            }
        }
    }

    /**
     * Content enables the button and wires it to start setting the default credit payment method.
     * Loading3ds only switches it to LOADING and keeps the title and listener from the last
     * Content render.
     */
    private fun renderSubmitButton(uiState: ChangeSplitCardState) = with(binding.ypaySubmitButton) {
        when (uiState) {
            is ChangeSplitCardState.Content -> {
                state = state.copy(
                    title = getString(StringResources.string.ypay_change_split_card_change_card_button_text)
                )
                updateState(MainButtonStateView.State.ENABLED)

                setOnClickListener {
                    viewModel.onStartSettingDefaultCreditPaymentMethod()
                }
            }
            is ChangeSplitCardState.Loading3ds -> {
                updateState(MainButtonStateView.State.LOADING)
            }
        }
    }
}
