/*
 * Turns connectivity state into a persistent no-network snackbar for the lifecycle owner it is
 * added to. onCreate starts observing the view model's state, and render shows or discards the
 * snackbar. onResume and onPause tie the view model's network subscription to the owner's resumed
 * period.
 */
package com.yandex.pay.base.presentation.activity.snackbar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.mvi.components.observe
import com.yandex.pay.core.strings.R as StringResources

internal class NetworkSnackbarController(
    private val networkSnackbarViewModel: NetworkSnackbarViewModel,
    private val snackbarDataEmitter: SnackbarDataEmitter,
) : DefaultLifecycleObserver {

    /**
     * Observation is registered once here. Side effects are ignored because the view model
     * declares Nothing as its side-effect type.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        networkSnackbarViewModel.observe(
            lifecycleOwner = owner,
            state = this::render,
            sideEffect = {},
        )
    }

    private fun render(networkSnackbarState: NetworkSnackbarState) {
        // The discard call passes the same string resource that the show event below uses for its
        // message.
        if (networkSnackbarState.hasConnections) {
            snackbarDataEmitter.discardSnackbar(StringResources.string.ypay_payment_error_network)
        } else {
            snackbarDataEmitter.emitSnackbarData(
                SnackbarEvent.Show(
                    StringResources.string.ypay_payment_error_network,
                    // shown until discarded
                    duration = -2,
                    iconRes = DesignResources.drawable.ypay_ic_no_signal,
                ),
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        networkSnackbarViewModel.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        networkSnackbarViewModel.onPause()
    }
}
