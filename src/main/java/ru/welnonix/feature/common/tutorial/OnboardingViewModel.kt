package ru.welnonix.feature.common.tutorial

import app.analytics3.AnalyticsLogger
import app.analytics.events5.OnboardingScreenViewEvent
import ru.welnonix.common.foundation.vm.DisposingVm
import state.store.StateHub
import statehub.createStateHub

class OnboardingViewModel(
    private val analytics: AnalyticsLogger
) : DisposingVm() {

    override val stateHub: StateHub = createStateHub(StateHub, OnboardingState())

    /**
     * The step is one-based, and the activity can pass 0 for a state it does not list.
     */
    fun logStep(step: Int) {
        analytics.logEvent(OnboardingScreenViewEvent(step = step))
    }
}
