/*
 * Carries optional profile changes; every field defaults to null, so any subset can be given.
 */
package ru.welnonix.domain.model.profile

import org.joda.time.LocalDate

data class UpdatedUserData(
    val dateOfBirth: LocalDate? = null,
    val name: String? = null,
    val email: String? = null,
    val typesNotificationSubscription: List<UpdatedNotificationSubscription>? = null
)
