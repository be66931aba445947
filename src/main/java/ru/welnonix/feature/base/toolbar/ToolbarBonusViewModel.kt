/*
 * Holds the toolbar state, which combines display settings pushed in by screens with bonus and
 * cart fields recomputed from interactors. On creation it subscribes to card, session, order-type
 * and cart changes. Any emission recomputes the derived fields from the interactors' current
 * values, ignoring the emitted item. Setters change only settings, except setToolbarSettings,
 * which also refreshes the derived fields.
 */
package ru.welnonix.feature.base.toolbar

import app.feature.interactor.AuthSessionInteractor

import state.store.StateHub
import statehub.StateHubImpl

import cart.ObserveCartStatusChangesUseCase

import ordertype.IsCurrentOrderTypeInitializedUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Observable

import javax.inject.Inject

import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.util.rx.applySchedulers

@HiltViewModel
class ToolbarBonusViewModel @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val loyaltyBonusInteractor: LoyaltyBonusInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val observeCartStatusChangesUseCase: ObserveCartStatusChangesUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val isCurrentOrderTypeInitializedUseCase: IsCurrentOrderTypeInitializedUseCase
): BaseViewModel<ToolbarState>() {

    override val stateHub: StateHub<ToolbarState> = StateHubImpl(ToolbarState())

    init {
        subscribeToUpdates()
    }

    private fun subscribeToUpdates() {
        // Three sources drop consecutive equal emissions, but the cart status stream is not
        // filtered, so every cart event triggers a recompute.
        connect(
            Observable.merge(
                loyaltyBonusInteractor.observeKingBonusesCardUpdate().distinctUntilChanged(),
                authSessionInteractor.observeSessionChanges().distinctUntilChanged(),
                observeCurrentOrderTypeUseCase().distinctUntilChanged(),
                observeCartStatusChangesUseCase()
            )
                .applySchedulers()
                .subscribe { changeState { applyBonusState() } }
        )
    }

    fun setToolbarSettings(toolbarSettings: ToolbarState.ToolbarSettings) {
        changeState {
            // Replacing the settings and recomputing bonus fields in the same state change means a
            // newly configured toolbar shows current values without waiting for a stream emission.
            copy(toolbarSettings = toolbarSettings).applyBonusState()
        }
    }

    fun setBackButtonVisible(shouldShowBackBtn: Boolean) {
        changeState {
            copy(toolbarSettings = toolbarSettings.copy(backButtonVisible = shouldShowBackBtn))
        }
    }

    fun setCartButtonVisible(isCartButtonVisible: Boolean) {
        changeState {
            copy(toolbarSettings = toolbarSettings.copy(cartButtonVisible = isCartButtonVisible))
        }
    }

    fun setBonusVisible(isBonusVisible: Boolean) {
        changeState {
            copy(toolbarSettings = toolbarSettings.copy(bonusVisible = isBonusVisible))
        }
    }

    fun setTitle(title: String) {
        changeState {
            copy(toolbarSettings = toolbarSettings.copy(title = title))
        }
    }

    /**
     * Reads all values synchronously at call time. canOpenCart is true only when the cart allows
     * opening and the order type is initialized, so an openable cart with an uninitialized order
     * type gives false.
     */
    private fun ToolbarState.applyBonusState(): ToolbarState {
        return copy(
            bonusBalance = loyaltyBonusInteractor.kingClubBalanceWithCart,
            cartSize = cartInteractor.cartSize,
            isDeliverySelected = isDeliveryOrderTypeSelectedUseCase(),
            canOpenCart = cartInteractor.canOpenCart() && isCurrentOrderTypeInitializedUseCase(),
            hasKingClubCard = loyaltyBonusInteractor.kingClubCard != null
        )
    }
}
