// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// talks to the Mindbox server.
package cloud.mindbox.mobile_sdk.managers

interface GatewayManager
