// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// a push provider (Firebase, HMS) that Mindbox.init is given.
package cloud.mindbox.mobile_sdk.pushes

interface MindboxPushService
