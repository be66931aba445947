// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// one stored SDK log line with its UTC time.
package cloud.mindbox.mobile_sdk.monitoring.data.room.entities

data class MonitoringEntity(
    val id: Long,
    val time: String,
    val log: String,
)
