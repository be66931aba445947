package ru.welnonix.feature.loyalty.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import async.JobName
import async.RunningJob

import analytics.screen.EventSource

import javax.inject.Inject

import jobs.startJob

import loyaltydata.LoyaltyAnalytics
import loyaltydata.LoyaltyEventMapper
import loyaltydata.LoyaltyNotifier
import repository.LoyaltyRepository
import loyaltydata.LoyaltyStateHolder

import observers.EventObservingBlock

import orders.OrderRepository

import resources.StringProvider

import scope.ApplicationScope

import settings.SettingsRepository

import user.UserRepository

/**
 * Lifecycle observer owning a single loyalty event observing job in the application scope.
 */
class LoyaltyEventProcessor @Inject constructor(
    val appScope: ApplicationScope,
    val eventSource: EventSource,
    val userRepository: UserRepository,
    val loyaltyRepository: LoyaltyRepository,
    val loyaltyStateHolder: LoyaltyStateHolder,
    val orderRepository: OrderRepository,
    val settingsRepository: SettingsRepository,
    val stringProvider: StringProvider,
    val loyaltyEventMapper: LoyaltyEventMapper,
    val loyaltyAnalytics: LoyaltyAnalytics,
    val loyaltyNotifier: LoyaltyNotifier,
) : DefaultLifecycleObserver {
    private var observingJob: RunningJob? = null

    override fun onStart(owner: LifecycleOwner) {
        // Repeated onStart calls must not start a second observer. A finished or cancelled job is
        // replaced.
        if (observingJob?.isActive == true) return
        // The job runs in appScope and onStop is not overridden, so observation continues after
        // the owner stops.
        observingJob = startJob(appScope, JobName("LOYALTY_OBSERVING_JOB_NAME"), EventObservingBlock(this, null, 25))
    }
}
