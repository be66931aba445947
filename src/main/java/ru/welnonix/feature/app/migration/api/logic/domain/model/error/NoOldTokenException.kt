/*
 * Subtype of AppMigrationException with no extra members, so callers can catch this case
 * separately.
 */
package ru.welnonix.feature.app.migration.api.logic.domain.model.error

class NoOldTokenException(message: String, cause: Throwable) : AppMigrationException(message, cause)
