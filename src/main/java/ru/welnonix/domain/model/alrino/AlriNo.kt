/*
 * Holds a message together with the start and end times that bound it.
 */
package ru.welnonix.domain.model.alrino

import org.joda.time.DateTime

data class AlriNo(
    val message: String,
    val timeFrom: DateTime,
    val timeTo: DateTime
)
