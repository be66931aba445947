package ru.welnonix.common.error.exception

/**
 * Ошибка получения гео-локации устройства.
 */
class GeolocationDetectionException : Exception("location is null")
