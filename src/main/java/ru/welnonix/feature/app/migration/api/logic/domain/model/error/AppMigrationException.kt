/*
 * Abstract base for app migration errors, always carrying a message and a non-null cause.
 */
package ru.welnonix.feature.app.migration.api.logic.domain.model.error

abstract class AppMigrationException(message: String, cause: Throwable) : Exception(message, cause)
