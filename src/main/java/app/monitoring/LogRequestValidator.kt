/*
 * Decides whether a monitoring log request can be served and whether a stored monitoring record
 * has a usable time. A request passes only if its request id and device id are non-blank and both
 * from and to are non-blank and not the Unix epoch. The checks stop at the first failure. A record
 * passes when its time, converted with the with-Z parser, differs from the epoch.
 */
package app.monitoring

import cloud.mindbox.mobile_sdk.convertToZonedDateTime
import cloud.mindbox.mobile_sdk.convertToZonedDateTimeWithZ
import cloud.mindbox.mobile_sdk.models.operation.response.LogRequestDto
import cloud.mindbox.mobile_sdk.monitoring.data.room.entities.MonitoringEntity

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class LogRequestValidator {
    fun isValid(logRequest: LogRequestDto): Boolean {
        return hasRequestId(logRequest) &&
                hasDeviceId(logRequest) &&
                hasValidFrom(logRequest) &&
                hasValidTo(logRequest)
    }

    private fun hasRequestId(logRequest: LogRequestDto): Boolean {
        val requestId = logRequest.requestId
        return !requestId.isNullOrBlank()
    }

    private fun hasDeviceId(logRequest: LogRequestDto): Boolean {
        val deviceId = logRequest.deviceId
        return !deviceId.isNullOrBlank()
    }

    // A time equal to the Unix epoch counts as not set
    private fun hasValidFrom(logRequest: LogRequestDto): Boolean {
        // ZonedDateTime equality compares the zone as well as the instant. Only a converted value
        // that is also in the UTC zone can equal this epoch value and fail the check.
        val invalidTime = LocalDateTime
            .parse("1970-01-01T00:00:00", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            .atZone(ZoneOffset.UTC)
        return logRequest.from?.isNotBlank() == true &&
                convertToZonedDateTime(logRequest.from) != invalidTime
    }

    private fun hasValidTo(logRequest: LogRequestDto): Boolean {
        val invalidTime = LocalDateTime
            .parse("1970-01-01T00:00:00", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            .atZone(ZoneOffset.UTC)
        return logRequest.to?.isNotBlank() == true &&
                convertToZonedDateTime(logRequest.to) != invalidTime
    }

    /**
     * Unlike the request checks, the time is not tested for blank before it is converted.
     */
    fun hasValidTimestamp(monitoringEntity: MonitoringEntity): Boolean {
        val invalidTime = LocalDateTime
            .parse("1970-01-01T00:00:00", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            .atZone(ZoneOffset.UTC)
        return convertToZonedDateTimeWithZ(monitoringEntity.time) != invalidTime
    }
}
