package ru.welnonix.common.message_controller

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's message controller for screens that Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MessageControllerEntryPoint {

    fun messageController(): MessageController
}
