// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// the Firebase push provider.
package cloud.mindbox.mindbox_firebase

import cloud.mindbox.mobile_sdk.pushes.MindboxPushService

object MindboxFirebase : MindboxPushService
