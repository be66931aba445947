package ru.welnonix.mvp.model.model_interface

/**
 * Registration of the device with the Mindbox marketing service and reports of taps on its
 * messages.
 */
interface MindboxModel {
    fun registerMindbox()

    fun sendClickEvent(messageKey: String)
}
