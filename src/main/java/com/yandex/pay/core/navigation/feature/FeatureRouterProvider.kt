/*
 * Chooses which navigation Router a caller gets: a bottom-sheet router or a fullscreen router,
 * each fetched from its own injected provider.
 */
package com.yandex.pay.core.navigation.feature

import javax.inject.Provider as PresenterProvider
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import javax.inject.Inject

internal class FeatureRouterProvider @Inject constructor(
    private val bottomSheetRouter: PresenterProvider<BottomSheetRouter>,
    private val fullscreenRouter: PresenterProvider<FullscreenRouter>
) {

    fun getRouter(isBottomSheet: Boolean): Router {
        return if (isBottomSheet) {
            // Each call asks the provider anew, so whether callers share one router instance
            // depends on the provider's scope; a null result throws.
            bottomSheetRouter.get()!!
        } else {
            fullscreenRouter.get()!!
        }
    }
}
