package ru.welnonix.feature.user.profile.impl.logic.data.event.processor.impl

import eventbus.EventBus
import events.UserEventSource
import userdata.UserRepository
import userdomain.UserUseCase

/**
 * On each user event the profile is loaded again and stored, and then the event goes on to the
 * bus, so its listeners read the fresh profile.
 */
internal suspend fun observeUserEvents(
    userRepository: UserRepository,
    userUseCase: UserUseCase,
    eventSource: UserEventSource,
    eventBus: EventBus,
) {
    eventSource.observeUserEvents().collect { event ->
        userRepository.saveUser(userUseCase.loadUser())
        eventBus.post(event)
    }
}
