/*
 * Turns card-binding progress and Plus card state into navigation for the return-variant flow.
 * startAddCard collects the binding flow for one card and feeds each distinct state to
 * consumeBindingState. That method moves the router to a local loading, feedback or 3DS screen, or
 * on success shows a snackbar and reroots to the payment flow. observePlusCardState runs a
 * separate collector that can reroot to the same payment flow. Both collectors run in
 * viewModelScope and are kept in the two Job fields, so a new start replaces or skips the running
 * one.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yandex.pay.base.core.models.cards.BankPlusCardState
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.repositories.cards.PlusCardRepository
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.base.presentation.navigation.screen.CardBindingReturnVariantScreen
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.feature.bank.sdk.api.models.CardInfoState

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class CardInputReturnVariantViewModelGraph @AssistedInject constructor(
    internal val cardBindingInteractor: CardBindingInteractor,
    internal val router: FullscreenRouter,
    internal val variantScreensProvider: IVariantScreensProvider,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    private val plusCardRepository: PlusCardRepository,
) : ViewModel() {

    /**
     * Holds the current binding collector. startAddCard cancels it before replacing it, so only
     * the newest card's states drive navigation.
     */
    private var bindNewCardSubscription: Job? = null

    /**
     * Holds the Plus card collector, which observePlusCardState checks so that only one stays
     * active.
     */
    private var plusCardStateSubscription: Job? = null

    internal fun consumeBindingState(bindingState: CardBindingState) {
        // NotStarted, Authorized and Initial cause no navigation, so whatever screen is shown
        // stays in place.
        when (bindingState) {
            is CardBindingState.NotStarted,
            is CardBindingState.Authorized,
            is CardBindingState.Initial -> Unit

            is CardBindingState.Loading -> router.navToLocal(CardBindingReturnVariantScreen.Loading.screenKey)
            is CardBindingState.Error -> router.navToLocal(CardBindingReturnVariantScreen.BackendFeedBack.screenKey)
            is CardBindingState.Success -> processSuccessCardBinding(bindingState.card.last4Digits)
            is CardBindingState.ThreeDSChallenge -> router.navToLocal(CardBindingReturnVariantScreen.CardBinding3DSScreen.screenKey)
        }
    }

    /**
     * Runs in its own coroutine, so consumeBindingState returns at once while the snackbar and the
     * reroot happen afterwards.
     */
    private fun processSuccessCardBinding(cardLast4Digits: String) {
        viewModelScope.launch {

            // The snackbar is emitted before the reroot, and the card's last four digits are
            // passed as its argument list.
            snackbarDataEmitter.emitSnackbarData(
                SnackbarEvent.Show(
                    StringResources.string.ypay_payment_added_card,
                    listOf(cardLast4Digits),
                    0,
                    iconRes = DesignResources.drawable.ypay_ic_success_small_white,
                )
            )

            // Rerooting replaces the current chain with the payment flow, so the card-input and
            // loading screens drop out of the back stack.
            router.newRootChainFlow(variantScreensProvider.paymentFlow)
        }
    }

    /**
     * The collector runs until viewModelScope is cleared, and a call while it is active adds no other one. Only a
     * NORMAL card state reroots to the payment flow. A null cardInfo and all other states are
     * ignored.
     */
    fun observePlusCardState() {
        // Both a null Job and a finished one fall through, so a cancelled or completed collector
        // is started again.
        if (plusCardStateSubscription?.isActive == true) return
        plusCardStateSubscription = viewModelScope.launch {
            plusCardRepository.stateFlow.collect { state ->
                when (state) {
                    is BankPlusCardState.Data -> {
                        when (state.cardInfo?.cardInfoState) {
                            CardInfoState.NORMAL -> { router.newRootChainFlow(variantScreensProvider.paymentFlow) }
                            else -> Unit
                        }
                    }
                    is BankPlusCardState.Empty -> Unit
                }
            }
        }
    }

    fun startAddCard(card: NewCard) {
        viewModelScope.launch {
            // Cancelling first stops the previous card's collector, so its late states cannot
            // navigate over the new binding.
            bindNewCardSubscription?.cancel()

            // The new Job is stored before collection starts, so a following startAddCard call
            // cancels this collector.
            bindNewCardSubscription = viewModelScope.launch {
                // distinctUntilChanged drops a state equal to the one just before it. For example,
                // two Loading emissions in a row navigate to the loading screen only once.
                cardBindingInteractor.bindNewCard(card).distinctUntilChanged()
                    .collect {
                        consumeBindingState(it)
                    }
            }
        }
    }

    /**
     * Dagger generates this factory. It takes no arguments, so all five constructor dependencies
     * come from the graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardInputReturnVariantViewModelGraph>
}
