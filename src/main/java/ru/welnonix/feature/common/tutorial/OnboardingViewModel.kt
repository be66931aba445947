/*
 * Sends onboarding page views to analytics. The state hub starts from a default OnboardingState,
 * and nothing here changes it.
 */
package ru.welnonix.feature.common.tutorial

import app.analytics3.AnalyticsLogger
import app.analytics.events5.OnboardingScreenViewEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.welnonix.common.foundation.vm.DisposingVm
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val analytics: AnalyticsLogger
) : DisposingVm<OnboardingState>() {

    override val stateHub: StateHub<OnboardingState> = createStateHub(StateHub, OnboardingState())

    /**
     * Sends one event per call with the step as given, without checking its range or skipping
     * duplicates.
     */
    fun logStep(step: Int) {
        analytics.logEvent(OnboardingScreenViewEvent(step = step))
    }
}
