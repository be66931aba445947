// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// parsing of the SDK's UTC timestamps.
package cloud.mindbox.mobile_sdk

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Parses a UTC time written as "yyyy-MM-dd'T'HH:mm:ss" (fractions of a second allowed).
 */
fun convertToZonedDateTime(time: String): ZonedDateTime =
    LocalDateTime.parse(time, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneOffset.UTC)

/**
 * Parses a UTC time written with a trailing "Z", as "yyyy-MM-dd'T'HH:mm:ssZ".
 */
fun convertToZonedDateTimeWithZ(time: String): ZonedDateTime =
    convertToZonedDateTime(time.removeSuffix("Z"))
