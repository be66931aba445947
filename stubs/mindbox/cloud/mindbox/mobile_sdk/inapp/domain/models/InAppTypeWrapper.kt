// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// an in-app message ready to be shown.
package cloud.mindbox.mobile_sdk.inapp.domain.models

class InAppTypeWrapper
