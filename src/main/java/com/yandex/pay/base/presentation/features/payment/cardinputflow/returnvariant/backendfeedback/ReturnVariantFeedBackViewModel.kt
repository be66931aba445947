/*
 * Specialises the backend error view model for the card return flow. Restarting goes back to the
 * return variant's card input screen, and closing is ignored. It needs no runtime arguments, so
 * its assisted factory is the empty-args kind the fragment dispatches on.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback

import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.presentation.features.error.BaseBackendErrorViewModel
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.models.session.SessionId
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class ReturnVariantFeedBackViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    sessionId: SessionId,
    snackbarDataEmitter: SnackbarDataEmitter
) : BaseBackendErrorViewModel(
    storeConfig = storeConfig,
    router = router,
    sessionId = sessionId,
    snackbarDataEmitter = snackbarDataEmitter
) {
    override fun restartFlow() {
        // Returns to the return variant's card input screen by its destination id, so card entry
        // starts again.
        router.backToScreen(BaseResourceIds.id.ypay_cardinputreturnvariantfragment)
    }

    override fun close() {
        // Do nothing
    }

    @AssistedFactory
    internal interface Factory :
        IViewModelFactory.IEmptyArgsViewModelFactory<ReturnVariantFeedBackViewModel>
}
