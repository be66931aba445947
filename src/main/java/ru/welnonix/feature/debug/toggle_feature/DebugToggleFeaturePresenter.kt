/*
 * Holds an editable copy of the debug feature list, loaded from the interactor once when the first
 * view attaches. Each change builds a new list with only the matching feature altered and assigns
 * it to state, whose setter pushes it to the view. Saving writes the current list, shows a message
 * and then reboots.
 */
package ru.welnonix.feature.debug.toggle_feature

import ru.welnonix.domain.interactor.prefs.DebugFeatureInteractor as DebugFeatureConfigInteractor
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.domain.interactor.RebootInteractor
import ru.welnonix.domain.model.toggle_feature.FeatureType

@InjectViewState
class DebugToggleFeaturePresenter @Inject constructor(
    private val debugFeatureConfigInteractor: DebugFeatureConfigInteractor,
    private val rebootInteractor: RebootInteractor,
) : MvpPresenter<DebugToggleFeatureView>() {

    /**
     * All updates must be made by assigning a new state, because only the setter calls render.
     */
    private var state = DebugToggleFeatureState()
        set(value) {
            field = value
            viewState.render(value)
        }

    fun changeFeatureEnabled(featureType: FeatureType, isFeatureEnabled: Boolean) {
        val featureList = state.features.map {
            // If no entry matches, the list stays the same but is still re-rendered.
            if (it.featureType == featureType) it.copy(isFeatureEnabled = isFeatureEnabled) else it
        }
        state = state.copy(featureList)
    }

    fun changeManualMode(featureType: FeatureType, isManualModeEnabled: Boolean) {
        val featureList = state.features.map {
            if (it.featureType == featureType) it.copy(isManualMode = isManualModeEnabled) else it
        }
        state = state.copy(featureList)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        state = DebugToggleFeatureState(debugFeatureConfigInteractor.getDebugFeaturesList())
    }

    fun saveChangesAndReboot() {
        // Persisting comes before the message and the reboot, so the edited list is stored before
        // the reboot is requested.
        debugFeatureConfigInteractor.updateDebugFeatureInfo(state.features)

        viewState.showRebootMessage()
        rebootInteractor.reboot()
    }
}
