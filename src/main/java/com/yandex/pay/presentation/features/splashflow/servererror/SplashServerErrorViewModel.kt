/*
 * Backend error view model for the splash flow that supplies the two user actions on top of the
 * shared error screen logic. Restarting asks the middlewares to update and then navigates to the
 * splash feature again. Closing finishes the flow with a cancelled result. Dagger builds it
 * through an assisted factory that takes no runtime arguments.
 */
package com.yandex.pay.presentation.features.splashflow.servererror

import androidx.navigation.NavOptions
import com.yandex.pay.YPayResult
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateTrigger
import com.yandex.pay.base.presentation.features.error.BaseBackendErrorViewModel
import com.yandex.pay.bolt.R
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.presentation.navigation.api.SplashFeature
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class SplashServerErrorViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    sessionId: SessionId,
    snackbarDataEmitter: SnackbarDataEmitter,
    override val router: FullscreenRouter,
    private val middlewaresUpdateTrigger: MiddlewaresUpdateTrigger,
) : BaseBackendErrorViewModel(storeConfig, router, sessionId, snackbarDataEmitter) {

    override fun restartFlow() {
        // Requested before navigating, so the update is already triggered when the new splash flow
        // starts.
        middlewaresUpdateTrigger.triggerUpdate()

        router.restartFlow(
            SplashFeature::class.java,
            NavOptions.Builder()
                .setEnterAnim(DesignResources.animator.ypay_slide_in_to_right)
                .setExitAnim(DesignResources.animator.ypay_slide_out_to_right)
                .setPopUpTo(R.id.splash_graph, inclusive = true)
                .build(),
        )
    }

    override fun close() {
        router.finish(YPayResult.Cancelled)
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplashServerErrorViewModel>
}
