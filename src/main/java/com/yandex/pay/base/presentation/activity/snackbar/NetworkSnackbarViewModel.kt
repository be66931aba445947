/*
 * Tracks network availability as a single boolean for the network snackbar. On creation it
 * launches one intent that collects the connection state stream and reduces each state into
 * hasConnections. onResume and onPause subscribe and unsubscribe the connection observer, and the
 * controller calls them from the lifecycle.
 */
package com.yandex.pay.base.presentation.activity.snackbar

import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class NetworkSnackbarViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val networkConnection: NetworkConnection,
) : BaseViewModel<NetworkSnackbarState, Nothing>(
    initialState = NetworkSnackbarState(
        hasConnections = true,
    ),
    storeConfig = storeConfig,
    router = router,
) {

    init {
        initViewModel()
    }

    private fun initViewModel() = intent {
        networkConnection.state.collect { networkState ->
            when (networkState) {
                // Initial carries no availability result yet, so availability is queried directly
                // instead of being assumed.
                NetworkConnection.State.Initial -> {
                    reducer {
                        state.copy(
                            hasConnections = networkConnection.isNetworkAvailable(),
                        )
                    }
                }

                NetworkConnection.State.Available -> {
                    reducer {
                        state.copy(
                            hasConnections = true,
                        )
                    }
                }

                // Only Lost sets false, and the controller then shows the indefinite no-signal
                // snackbar.
                NetworkConnection.State.Lost -> {
                    reducer {
                        state.copy(
                            hasConnections = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Must be paired with onPause. The controller calls both from the owner's lifecycle callbacks.
     */
    internal fun onResume() {
        networkConnectionObserver.subscribe()
    }

    internal fun onPause() {
        networkConnectionObserver.unsubscribe()
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<NetworkSnackbarViewModel>
}
