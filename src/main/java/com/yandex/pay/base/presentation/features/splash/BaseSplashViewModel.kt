/*
 * Drives a splash screen. On creation it launches one intent that loads subclass-defined data
 * while a minimum delay runs, then passes that data to the subclass to navigate. It also keeps the
 * fragment's resumed or paused state in a flow that subclasses can read.
 */
package com.yandex.pay.base.presentation.features.splash

import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal abstract class BaseSplashViewModel<DATA>(
    storeConfig: StoreConfig,
    router: FullscreenRouter
) : BaseViewModel<SplashUiState, SplashSideEffect>(
    initialState = SplashUiState(),
    storeConfig = storeConfig,
    router = router
) {

    @Suppress("MayBeConstant")
    protected val FIRST_ADD_CARD_ARGS_KEY = "summary"

    /**
     * Stays false until the fragment reports a resume. tryEmit on a state flow never fails, so
     * each pause or resume call takes effect.
     */
    private val _isNavigationAllowed = MutableStateFlow(value = false)
    protected val isNavigationAllowed: StateFlow<Boolean> = _isNavigationAllowed

    init {
        initViewModel()
    }

    // region Protected methods

    protected abstract suspend fun preloadRequiredData(): DATA
    protected abstract suspend fun navigateToNextFlow(data: DATA)

    // endregion

    // region Private methods

    private fun initViewModel() {
        intent {
            coroutineScope {
                val preloading = async { preloadRequiredData() }
                // Loading and delay run at once, so navigation waits for the longer one: a 300 ms
                // load still navigates at 800 ms, a 1200 ms load at 1200 ms.
                val minPreloadingTime = async { delay(AFTER_PRELOAD_DELAY) }
                val data = preloading.await()
                minPreloadingTime.await()
                navigateToNextFlow(data)
            }
        }
    }

    // endregion

    // region Public methods

    fun onFragmentPaused() {
        _isNavigationAllowed.tryEmit(value = false)
    }

    fun onFragmentResumed() {
        _isNavigationAllowed.tryEmit(value = true)
    }

    // endregion

    private companion object {
        const val AFTER_PRELOAD_DELAY = 800L
    }
}
