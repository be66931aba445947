/*
 * Starts one configuration-observing coroutine in the app scope when the lifecycle starts. On a
 * later start while that job is still active, it publishes ConfigurationEvent on the event bus
 * instead of launching another.
 */
package ru.welnonix.feature.configuration.impl.logic.data.event.processor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cart.CartStore

import configevents.ConfigurationEvent

import configloading.ConfigurationLoader

import configobservers.ConfigurationObservingTask

import configuration.ConfigurationStore

import events.EventBus

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job

import launching.ScopeLauncher

import scopes.AppCoroutineScope

class ConfigurationEventProcessor(
    val scope: AppCoroutineScope,
    cartStore: CartStore,
    val configurationLoader: ConfigurationLoader,
    val configurationStore: ConfigurationStore,
    val eventBus: EventBus,
) : DefaultLifecycleObserver {

    /**
     * Nothing in this class cancels this job, so one job can span several start events.
     */
    var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        if (observingJob?.isActive == true) {
            eventBus.publish(ConfigurationEvent)
            return
        }

        observingJob = ScopeLauncher.launch(
            scope,
            CoroutineName("CONFIGURATION_OBSERVING_JOB_NAME"),
            ConfigurationObservingTask(this, null, 22),
            5,
        )
    }
}
