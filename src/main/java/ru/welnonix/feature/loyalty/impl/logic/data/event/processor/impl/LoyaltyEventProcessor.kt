/*
 * Turns loyalty events from the app-wide event stream into state, analytics and notifications.
 * Each event the mapper recognises goes, in order, to the state holder, the analytics tracker and
 * the notifier. Collection starts from a lifecycle owner's onStart and runs on the application
 * scope. Nothing in this class stops it, so it keeps running past the owner's stop.
 */
package ru.welnonix.feature.loyalty.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.resources.StringResources

import appscope.ApplicationScope

import coroutineutils.launchJob

import events.HelixEventSource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull

import loyaltydata.LoyaltyAnalytics
import loyaltydata.LoyaltyEventMapper
import loyaltydata.LoyaltyNotifier
import loyaltydata.LoyaltyStateHolder

import repository.LoyaltyRepository
import repository.OrdersRepository
import repository.UserSettingsRepository

import userdata.UserRepository

class LoyaltyEventProcessor @Inject constructor(
    val appScope: ApplicationScope,
    val eventSource: HelixEventSource,
    val userRepository: UserRepository,
    val loyaltyRepository: LoyaltyRepository,
    val loyaltyStateHolder: LoyaltyStateHolder,
    val orderRepository: OrdersRepository,
    val settingsRepository: UserSettingsRepository,
    val stringProvider: StringResources,
    val loyaltyEventMapper: LoyaltyEventMapper,
    val loyaltyAnalytics: LoyaltyAnalytics,
    val loyaltyNotifier: LoyaltyNotifier,
) : DefaultLifecycleObserver {
    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Keeps a repeated onStart from adding a second collector. Once collection ends for any
        // reason, isActive is false and the next onStart launches a new job.
        if (observingJob?.isActive == true) return
        observingJob = appScope.launchJob(CoroutineName("LOYALTY_OBSERVING_JOB_NAME")) {
            eventSource.helixEvents()
                .mapNotNull(loyaltyEventMapper::map)
                .collect { event ->
                    loyaltyStateHolder.update(event)
                    // Handlers run one event at a time and after the state update, so analytics
                    // and the notifier see events in arrival order.
                    loyaltyAnalytics.trackLoyaltyEvent(event)
                    loyaltyNotifier.notify(event)
                }
        }
    }
}
