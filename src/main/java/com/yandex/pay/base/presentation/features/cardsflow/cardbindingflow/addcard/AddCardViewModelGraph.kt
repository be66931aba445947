/*
 * This view model turns the card-binding progress of a new card into bottom-sheet navigation.
 * startAddCard subscribes to the interactor's state flow, skipping consecutive equal states, and
 * feeds each state to consumeBindingState. That method opens a local loading, backend-feedback or
 * 3DS screen, or on success runs processSuccessCardBinding. The success step either routes to the
 * billing contacts feature, clearing the add-card graph, or closes the sheet with the card's last
 * four digits. Two Job fields keep at most one binding subscription and one success handler alive,
 * because each restart cancels the previous job.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions

import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.SuccessCardBindingResult
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.base.presentation.navigation.screen.AddCardScreen
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * destinations must contain an entry keyed by BillingContactsFeature's class; the success path
 * casts that entry without a null check.
 */
internal class AddCardViewModelGraph @AssistedInject constructor(
    private val router: BottomSheetRouter,
    internal val cardBindingInteractor: CardBindingInteractor,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    private val getBillingContactCandidateUseCase: GetBillingContactCandidateUseCase
) : ViewModel() {
    /**
     * This holds the running collection of the binding flow so that a new startAddCard call can
     * cancel it first.
     */
    private var bindNewCardSubscription: Job? = null
    /**
     * This holds the running success handler so that a repeated Success state cannot run
     * navigation twice in parallel.
     */
    private var successCardBindingJob: Job? = null

    internal fun consumeBindingState(bindingState: CardBindingState) {
        // Initial, Authorized and NotStarted cause no navigation; every other state moves the
        // sheet.
        when (bindingState) {
            is CardBindingState.Initial, is CardBindingState.Authorized, is CardBindingState.NotStarted -> return
            is CardBindingState.Loading -> router.navToLocal(AddCardScreen.AddCardLoading.screenKey)
            is CardBindingState.Error -> router.navToLocal(AddCardScreen.BackendFeedBack.screenKey)
            is CardBindingState.Success -> processSuccessCardBinding(bindingState.card.last4Digits)
            is CardBindingState.ThreeDSChallenge -> router.navToLocal(AddCardScreen.AddCard3DS.screenKey)
        }
    }

    /**
     * Popping up to add_card_graph inclusively removes the whole add-card flow from the back
     * stack, so pressing back from the billing screen does not return to it.
     */
    private fun getNavOptions(): NavOptions {
        return NavOptions.Builder()
            .setPopUpTo(R.id.add_card_graph, inclusive = true)
            .build()
    }

    private fun processSuccessCardBinding(cardLast4Digits: String) {
        successCardBindingJob?.cancel()
        successCardBindingJob = viewModelScope.launch {
            val candidate = getBillingContactCandidateUseCase.execute(Unit)
            // A missing candidate, or one whose validation status is an error, sends the user to
            // billing contacts instead of finishing the flow.
            if (candidate == null || candidate.validationStatus.isError()) {
                // A missing map entry makes this cast throw at runtime.
                val billingDestination = destinations[BillingContactsFeature::class.java] as BillingContactsFeature
                // The candidate, which may be null, is passed on so that the billing screen can
                // start from it.
                val onSuccessDestination = billingDestination.createOnPayScreen(candidate)
                router.navToScreenRoute(onSuccessDestination.copy(navOptions = getNavOptions()))
            } else {
                router.closeBottomSheetWithResult(SuccessCardBindingResult(cardLast4Digits))
            }
        }
    }

    fun startAddCard(card: NewCard) {
        viewModelScope.launch {
            // The previous subscription is cancelled before the new one starts, so states from an
            // earlier card can no longer drive navigation.
            bindNewCardSubscription?.cancel()
            bindNewCardSubscription = viewModelScope.launch {
                // distinctUntilChanged stops a repeated identical state, such as two equal Loading
                // values, from navigating to the same screen again.
                cardBindingInteractor.bindNewCard(card).distinctUntilChanged().collect(::consumeBindingState)
            }
        }
    }

    @AssistedFactory
    internal interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardViewModelGraph>
}
