/*
 * Keeps DownCartButtonState in step with the cart, the auth token, the order type and a
 * MenuCatalog stream. Any emission from the merged streams, and every public call except hide,
 * rebuilds the state by querying the injected use cases synchronously. The emitted values
 * themselves are ignored. hide only sets a flag that visibility reads at the next rebuild.
 * collapse and expand change isCollapsed before rebuilding, so the button type follows in the same
 * update.
 */
package ru.welnonix.feature.base.down.cart.button

import app.feature.interactor.AuthSessionInteractor
import app.analytics.RemoteConfigStore
import app.cart.command.CartBadgeTextProvider
import app.cart.command.CartScreenUpdatesProvider
import app.cart.command.CheckoutAvailabilityProvider
import app.cart.command.IsCartEnabledByOrderStatusUseCase2
import app.rx2.RxUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import loyalty.MenuCatalog
import ordertype.IsCurrentOrderTypeInitializedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.cart.CartInteractor
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class DownCartButtonViewModel @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val observeKingClubBalanceUseCase: MenuCatalog,
    private val authSessionInteractor: AuthSessionInteractor,
    private val configurationInteractor: RemoteConfigStore,
    private val observeCartStatusChangesUseCase: CartScreenUpdatesProvider,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val isCurrentOrderTypeInitializedUseCase: IsCurrentOrderTypeInitializedUseCase,
    private val getCartCountOrSumByConfigUseCase: CartBadgeTextProvider,
    private val isCartEnabledByOrderStatusUseCase: IsCartEnabledByOrderStatusUseCase2,
    private val canOpenCartUseCase: CheckoutAvailabilityProvider
) : DisposingVm<DownCartButtonState>() {

    /**
     * Kotlin runs initializers in source order, and this is declared before the init block. The
     * hub therefore exists when subscribeToStreams starts.
     */
    override val stateHub: StateHub<DownCartButtonState> = createStateHub(StateHub, DownCartButtonState())

    init {
        subscribeToStreams()
    }

    /**
     * Visibility needs all three use cases to return true and needToHideButton to be false. That
     * flag is read from the view model's current state rather than from the argument.
     */
    private fun rebuildState(state: DownCartButtonState): DownCartButtonState {
        val cartCount = getCartCountOrSumByConfigUseCase()

        return state.copy(
            cartButtonType = resolveButtonType(state.isCollapsed),
            cartLabel = cartCount,
            isButtonVisible = isCartEnabledByOrderStatusUseCase() &&
                canOpenCartUseCase() &&
                isCurrentOrderTypeInitializedUseCase() &&
                !this@DownCartButtonViewModel.state.needToHideButton,
            cartSize = cartInteractor.getCartSize().toString()
        )
    }

    /**
     * Collapsed takes priority: isCollapsed true gives CART_SIZE_COLLAPSED even when iconType is
     * true. Otherwise iconType true gives CART_COST and false gives CART_SIZE.
     */
    private fun resolveButtonType(isCollapsed: Boolean): DownCartButtonState.CartButtonType {
        return when {
            isCollapsed -> DownCartButtonState.CartButtonType.CART_SIZE_COLLAPSED
            configurationInteractor.iconType -> DownCartButtonState.CartButtonType.CART_COST
            else -> DownCartButtonState.CartButtonType.CART_SIZE
        }
    }

    private fun subscribeToStreams() {
        // Three sources drop consecutive duplicates. Cart status changes pass unfiltered, so every
        // cart update triggers a rebuild. The merged stream goes through
        // RxUtils.observeOnMainObservable before it is subscribed.
        val observable = Observable.mergeArray(
            observeKingClubBalanceUseCase().distinctUntilChanged(),
            authSessionInteractor.observeToken().distinctUntilChanged(),
            observeCurrentOrderTypeUseCase().distinctUntilChanged(),
            observeCartStatusChangesUseCase()
        )
        connect(RxUtils.observeOnMainObservable<Any>(observable).subscribe { onSourceEmitted(it) })
    }

    private fun onSourceEmitted(source: Any) {
        changeState { rebuildState(this) }
    }

    /**
     * No method here sets needToHideButton back to false, so once hidden the button stays hidden
     * for this view model.
     */
    fun hide() {
        changeState { copy(needToHideButton = true) }
    }

    fun refresh() {
        changeState { rebuildState(this) }
    }

    fun collapse() {
        // The collapsed flag is set first so that resolveButtonType sees it during the same
        // rebuild.
        changeState { copy(isCollapsed = true).let(::rebuildState) }
    }

    fun expand() {
        changeState { copy(isCollapsed = false).let(::rebuildState) }
    }
}
