// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// shows in-app messages.
package cloud.mindbox.mobile_sdk.inapp.presentation

interface InAppMessageManager
