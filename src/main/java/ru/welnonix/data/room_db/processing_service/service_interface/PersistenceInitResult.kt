package ru.welnonix.data.room_db.processing_service.service_interface

/**
 * One state the persistence processing reports, with the message that came with it.
 */
class PersistenceInitResult(
    val type: PersistenceStateType,
    val message: String?
) {

    /**
     * Only a finished run counts as success; a fault or a run still updating does not.
     */
    val isSuccessful: Boolean
        get() = type == PersistenceStateType.READY

    fun isSuccess(): Boolean = isSuccessful
}
