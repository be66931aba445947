/*
 * Enumerates the three persistence states: FAULT, READY and UPDATING.
 */
package ru.welnonix.data.room_db.processing_service.service_interface

enum class PersistenceStateType {
    FAULT,
    READY,
    UPDATING
}
