/*
 * Backend error view model for the add-card bottom sheet. It keeps the base error handling and
 * maps close and restart to the bottom sheet router. Dagger builds it with no runtime arguments.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl

import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.presentation.features.error.BaseBackendErrorViewModel
import com.yandex.pay.base.presentation.navigation.api.AddCardFeature
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.models.session.SessionId
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The router is passed to the base class and also overridden with the BottomSheetRouter type, so
 * the overrides below can call sheet-specific methods.
 */
internal class BottomSheetBackendFeedBackViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    sessionId: SessionId,
    snackbarDataEmitter: SnackbarDataEmitter,
    override val router: BottomSheetRouter
) : BaseBackendErrorViewModel(storeConfig, router, sessionId, snackbarDataEmitter) {

    /**
     * Closing dismisses the whole bottom sheet.
     */
    override fun close() {
        router.closeBottomSheet()
    }

    /**
     * Restarting begins the add-card feature again from its start.
     */
    override fun restartFlow() {
        router.restartFlow(AddCardFeature::class.java)
    }

    /**
     * The factory has no assisted parameters, so it is an empty-args factory and the fragment
     * calls create() without a handle.
     */
    @AssistedFactory
    internal interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<BottomSheetBackendFeedBackViewModel>
}
