/*
 * Runs the sign-in screen's state machine. On the first creation only, it checks whether a session
 * already exists and emits a side effect that asks the user either to pick another account or to
 * sign in. Both launchers share one result contract and route their results into intents.
 * Cancellation and failure notify the internal emitter, send metrics, may log out, and leave
 * through the router. Success only stores the token and records the event.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsEmitter
import com.yandex.pay.feature.auth.impl.internal.models.YPayAuthResult
import com.yandex.pay.feature.auth.impl.internal.models.metrica.AuthorizationEvents
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class AuthViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val metrica: Metrica,
    private val authFacade: IAuthFacade,
    private val authContract: AuthResultContract,
    private val internalAuthEventsEmitter: InternalAuthEventsEmitter
) : BaseViewModel<AuthUiState, AuthSideEffect>(AuthUiState(""), storeConfig, router) {

    /**
     * Reads the flag, treating an absent value as true, and then stores false. A first creation
     * gets true. A view model rebuilt from the same saved state gets false and does not start the
     * flow again.
     */
    private fun SavedStateHandle.getAndMarkInitialLaunch(): Boolean {
        val value = get<Boolean>(INITIAL_LAUNCH_KEY) ?: true
        if (value) set(INITIAL_LAUNCH_KEY, false)
        return value
    }

    init {
        initViewModel(savedStateHandle)
    }

    private fun initViewModel(savedStateHandle: SavedStateHandle) = intent {
        // Only the first launch starts the auth flow
        if (savedStateHandle.getAndMarkInitialLaunch()) {
            // An existing session means the user is switching accounts, so account selection is
            // offered instead of a fresh sign-in.
            if (authFacade.isAuthorized) {
                metrica.send(AuthorizationEvents.UserChangeAttempt)

                sideEffect(AuthSideEffect.SelectUser)
            } else {
                metrica.send(AuthorizationEvents.AuthorizationRequested)

                sideEffect(AuthSideEffect.OpenYandexAuth)
            }
        }
    }

    /**
     * Any state other than Authorized counts as new. An authorized state counts as new only when
     * its token is not equal to the returned one.
     */
    private fun isNewToken(token: OAuthToken) =
        when(val currentState = authFacade.currentState) {
            is TokenState.Authorized -> currentState.token != token
            else -> true
        }

    private suspend fun logoutIfNeeded(needLogout: Boolean) {
        if (needLogout) authFacade.logout()
    }

    /**
     * Results from the sign-in flow pass true, so a cancellation or failure here also clears any
     * session the facade holds.
     */
    private fun onAuthResult(result: YPayAuthResult) = intent {
        when (result) {
            is YPayAuthResult.Cancelled -> processCancellation(true)

            is YPayAuthResult.Failure -> processFailure(result.error, true)

            is YPayAuthResult.Success -> processSuccess(result.token)
        }
    }

    /**
     * Results from account selection pass false, so backing out keeps the account that is
     * currently signed in.
     */
    private fun onSelectUserResult(result: YPayAuthResult) = intent {
        when (result) {
            is YPayAuthResult.Cancelled -> processCancellation(false)

            is YPayAuthResult.Failure -> processFailure(result.error, false)

            is YPayAuthResult.Success -> {
                // Choosing the account that is already signed in is handled as a cancellation.
                // Nothing is re-authorized, nothing is logged out, and the screen closes.
                if (isNewToken(result.token)) {
                    processSuccess(result.token)
                } else {
                    processCancellation(false)
                }
            }
        }
    }

    /**
     * Navigation comes last, so the screen leaves only after listeners are notified and any logout
     * has finished.
     */
    suspend fun processCancellation(needLogout: Boolean) {
        internalAuthEventsEmitter.onAuthCancelled()

        metrica.send(AuthorizationEvents.AuthorizationHappenedCancelled)

        logoutIfNeeded(needLogout)

        router.goBack()
    }

    /**
     * This matches cancellation but reports the throwable first, and it sends the metric after the
     * logout rather than before.
     */
    suspend fun processFailure(error: Throwable, needLogout: Boolean) {
        metrica.reportException(error,"Auth failed")

        internalAuthEventsEmitter.onAuthCancelled()

        logoutIfNeeded(needLogout)

        metrica.send(AuthorizationEvents.AuthorizationHappenedCancelled)

        router.goBack()
    }

    /**
     * This step neither navigates nor notifies the internal emitter. It only stores the token and
     * records the granted event.
     */
    private suspend fun processSuccess(authToken: OAuthToken) {
        authFacade.authorize(authToken, isYandexoid = false)

        metrica.send(AuthorizationEvents.AuthorizationHappenedGranted)
    }

    /**
     * Under the Activity Result API, this must be called before the caller reaches the started
     * state. Each call registers a new launcher.
     */
    fun authLauncher(activityResultCaller: ActivityResultCaller) =
        activityResultCaller.registerForActivityResult(authContract) {
            onAuthResult(it)
        }

    fun selectUserLauncher(activityResultCaller: ActivityResultCaller) =
        activityResultCaller.registerForActivityResult(authContract) {
            onSelectUserResult(it)
        }

    companion object {
        const val INITIAL_LAUNCH_KEY = "initial_launch_key"
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<AuthViewModel>
}
