/*
 * Binds a new card and turns the binding states it emits into bottom-sheet navigation. addCard
 * collects the interactor's state flow in viewModelScope and keeps the Job, so a later call
 * cancels the earlier collection. Each distinct state goes to continuousBindingState, which opens
 * the 3-D Secure screen on a challenge and the backend feedback screen on success or error.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import com.yandex.pay.base.presentation.navigation.screen.CardBindingContinuousScreen

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class CardInputContinuousViewModelGraph @AssistedInject constructor(
    private val cardBindingInteractor: CardBindingInteractor,
    private val router: BottomSheetRouter,
) : ViewModel() {

    /**
     * Collection of the most recent bindNewCard flow; null until addCard first runs.
     */
    private var bindNewCardSubscription: Job? = null

    fun addCard(card: NewCard) {
        viewModelScope.launch {
            // Cancelling first means only the latest card's states drive navigation, instead of
            // two overlapping flows navigating in turn.
            bindNewCardSubscription?.cancel()
            bindNewCardSubscription = viewModelScope.launch {
                // distinctUntilChanged drops consecutive equal states, so a repeated challenge
                // state does not open the same screen twice.
                cardBindingInteractor.bindNewCard(card).distinctUntilChanged()
                    .collect { state ->
                        continuousBindingState(state)
                    }
            }
        }
    }

    private fun continuousBindingState(
        bindingState: CardBindingState
    ) {
        viewModelScope.launch {
            // Initial, Authorized, Loading and NotStarted cause no navigation; only a challenge or
            // a terminal Success or Error moves the sheet.
            when (bindingState) {
                is CardBindingState.Initial,
                is CardBindingState.Authorized,
                is CardBindingState.Loading,
                is CardBindingState.NotStarted -> {
                    /* no-op*/
                }
                is CardBindingState.ThreeDSChallenge -> {
                    router.navToLocal(
                        CardBindingContinuousScreen.CardBinding3DSScreen.screenKey
                    )
                }
                is CardBindingState.Success,
                is CardBindingState.Error -> {
                    router.navToLocal(
                        CardBindingContinuousScreen.BackendFeedBack.screenKey
                    )
                }

            }
        }
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardInputContinuousViewModelGraph>

}
