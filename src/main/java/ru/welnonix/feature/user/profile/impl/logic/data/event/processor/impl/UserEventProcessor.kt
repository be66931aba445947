/*
 * Runs the user-event observation as a coroutine in the application scope, started from a
 * lifecycle's onStart. Only one observing job is kept, and this class never cancels it.
 */
package ru.welnonix.feature.user.profile.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appscope.ApplicationScope

import eventbus.EventBus

import events.UserEventSource

import javax.inject.Inject

import coroutineutils.launchJob

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job

import userdata.UserRepository

import userdomain.UserUseCase

class UserEventProcessor @Inject constructor(
    private val scope: ApplicationScope,
    private val userRepository: UserRepository,
    private val userUseCase: UserUseCase,
    private val eventSource: UserEventSource,
    private val eventBus: EventBus,
): DefaultLifecycleObserver {

    /**
     * Holds the running job so that repeated onStart calls can tell whether observation is already
     * live.
     */
    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Restarts only when no job exists or the previous one has finished or been cancelled.
        if (observingJob?.isActive == true) return
        observingJob = scope.launchJob(
            CoroutineName("USER_OBSERVING_JOB_NAME"),
        ) {
            observeUserEvents(userRepository, userUseCase, eventSource, eventBus)
        }
    }
}
