package com.yandex.pay.core.navigation.feature

import javax.inject.Provider as PresenterProvider
import com.yandex.pay.core.navigation.Router
import javax.inject.Inject

internal class FeatureRouterProvider @Inject constructor(
    private val bottomSheetRouter: PresenterProvider<Router>,
    private val fullscreenRouter: PresenterProvider<Router>
) {

    /**
     * Throws NullPointerException when the chosen provider returns null. It never falls back to
     * the other router.
     */
    fun getRouter(isBottomSheet: Boolean): Router {
        return if (isBottomSheet) {
            bottomSheetRouter.get()!!
        } else {
            fullscreenRouter.get()!!
        }
    }
}
