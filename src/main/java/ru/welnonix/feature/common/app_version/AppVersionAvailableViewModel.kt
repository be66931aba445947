/*
 * Holds the update dialog's state and turns button clicks into session changes plus events for the
 * dialog. The initial state is built from the mandatory flag in the fragment arguments. Creating
 * the view model throws IllegalStateException if the flag is missing.
 */
package ru.welnonix.feature.common.app_version

import androidx.lifecycle.SavedStateHandle
import app.events.EventHub
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import eventhub.createSecondaryRelay
import events.EventsProvider
import app.feature.interactor.AuthSessionInteractor
import ru.welnonix.common.foundation.vm.DisposingVm
import state.store.StateHub
import statehub.createStateHub
import usecase.GetPreferredPlatformServicesUseCase

@HiltViewModel
class AppVersionAvailableViewModel @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
    savedInstanceState: SavedStateHandle,
) : DisposingVm<AppVersionAvailableState>(), EventsProvider {

    private val eventHub = createSecondaryRelay(this, EventHub)

    override val stateHub = createStateHub(
        StateHub,
        initialState = AppVersionAvailableState(
            checkNotNull(savedInstanceState.get<Boolean>(AppVersionAvailableDialog.MANDATORY_UPDATE_FLAG)) {
                "MANDATORY_UPDATE_FLAG must not be null"
            }
        )
    )

    override fun observeEvents() = eventHub.observe()

    fun onCloseClicked() {
        authSessionInteractor.setLocked(false)
        // Closing always unlocks the session. It requires reauthentication only when the update
        // was mandatory, so optional prompts leave the user signed in.
        authSessionInteractor.setReauthRequired((state as AppVersionAvailableState).mandatoryUpdate)
        eventHub.emit(AppVersionAvailableEvent.CloseDialog)
    }

    fun onUpdateClicked() {
        // The store event goes out first, then the shared close path runs. Updating therefore
        // leaves the session in the same state as closing, and the dialog dismisses after the
        // store opens.
        eventHub.emit(AppVersionAvailableEvent.ShowAppOnMarket(getPreferredPlatformServicesUseCase()))
        onCloseClicked()
    }
}
