/*
 * Holds the toolbar state and keeps its bonus fields current. Four upstream streams are merged,
 * and any emission re-applies the current settings, which re-reads the balance and the order type
 * through use cases. The view pushes settings and single-field changes through the public setters,
 * and state changes flow back to the view's render.
 */
package ru.welnonix.feature.base.toolbar

import app.analytics3.AnalyticsLogger
import app.feature.interactor.AuthSessionInteractor
import events.BonusesClickEvent
import io.reactivex.Observable
import loyalty.GetCrownBalanceWithCartUseCase2
import loyalty.MenuCatalog
import loyalty.MenuItem2
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import rx.observeOnMain as observeOnMainObservable
import ru.welnonix.common.foundation.vm.DisposingVm
import state.store.StateHub
import statehub.createStateHub
import analytics.screen.EventSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppToolbarViewModel @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val observeKingClubBalanceUseCase: MenuCatalog,
    private val getKingWithCartUseCase: GetCrownBalanceWithCartUseCase2,
    private val observeLoyaltyAvailabilityUseCase: MenuItem2,
    private val analytics: AnalyticsLogger
) : DisposingVm<ToolbarBonusState>() {

    override val stateHub: StateHub<ToolbarBonusState> = createStateHub(StateHub.Companion, ToolbarBonusState())

    init {
        observeSources()
    }

    private fun observeSources() {
        // Emitted values are ignored and only act as triggers. distinctUntilChanged drops repeated
        // equal values on the first three sources, while loyalty availability triggers on every
        // emission. Results are handled on the main thread.
        val subscription = Observable.mergeArray(
            observeKingClubBalanceUseCase().distinctUntilChanged(),
            authSessionInteractor.observeToken().distinctUntilChanged(),
            observeCurrentOrderTypeUseCase().distinctUntilChanged(),
            observeLoyaltyAvailabilityUseCase()
        ).observeOnMainObservable()
            .subscribe {
                // Re-applying the unchanged settings is what refreshes the bonus fields through
                // updateBonusState.
                setToolbarSettings(state.toolbarSettings)
            }
        connect(subscription)
    }

    /**
     * A balance of 350 gives toolbarBonus 350 and isLoyaltyAvailable true; null gives 0 and false,
     * which hides the bonus frame in the view.
     */
    private fun ToolbarBonusState.updateBonusState(): ToolbarBonusState {
        val bonus = getKingWithCartUseCase()

        return copy(
            toolbarBonus = bonus ?: 0L,
            isDelivery = isDeliveryOrderTypeSelectedUseCase(),
            isLoyaltyAvailable = bonus != null
        )
    }

    fun setToolbarSettings(toolbarSettings: ToolbarBonusState.BaseToolbarSettings) =
        changeState {
            copy(toolbarSettings = toolbarSettings).updateBonusState()
        }

    fun onBonusesClicked() {
        analytics.setCartEvent(BonusesClickEvent::class, EventSource.TOP_BAR)
    }

    /**
     * Unlike setToolbarSettings, this and setToolbarTitle keep the previous bonus fields and do
     * not query the use cases.
     */
    fun setBackBtnVisible(isBackBtnVisible: Boolean) = changeState {
        copy(
            toolbarSettings = toolbarSettings.copy(
                shouldShowBackBtn = isBackBtnVisible
            )
        )
    }

    fun setToolbarTitle(title: String) = changeState {
        copy(
            toolbarSettings = toolbarSettings.copy(
                title = title
            )
        )
    }
}
