// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// a server request for the SDK's logs of one device over a time span.
package cloud.mindbox.mobile_sdk.models.operation.response

data class LogRequestDto(
    val requestId: String?,
    val deviceId: String?,
    val from: String?,
    val to: String?,
)
