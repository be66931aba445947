// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// the SDK entry point. It sends nothing anywhere: it keeps the device UUID (the one the
// configuration carries over, else one made once and stored on the device), the push token, and
// the device UUID subscriptions that wait for init.
package cloud.mindbox.mobile_sdk

import android.content.Context
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService
import java.util.UUID

object Mindbox {

    private const val PREFERENCES_NAME = "mindbox_stand_in"
    private const val KEY_DEVICE_UUID = "device_uuid"

    private var deviceUuid: String? = null
    private var pushToken: String? = null
    private var pushServices: List<MindboxPushService> = emptyList()
    private val pendingDeviceUuidSubscriptions = linkedMapOf<String, (String) -> Unit>()

    fun init(
        context: Context,
        configuration: MindboxConfiguration,
        pushServices: List<MindboxPushService>,
    ) {
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val uuid = configuration.previousDeviceUuid.takeIf { it.isNotEmpty() }
            ?: preferences.getString(KEY_DEVICE_UUID, null)
            ?: UUID.randomUUID().toString()
        preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply()
        this.pushServices = pushServices
        val subscriptions: List<(String) -> Unit>
        synchronized(this) {
            deviceUuid = uuid
            subscriptions = pendingDeviceUuidSubscriptions.values.toList()
            pendingDeviceUuidSubscriptions.clear()
        }
        subscriptions.forEach { it(uuid) }
    }

    /**
     * Hands the device UUID to the subscription: at once when the SDK is initialised, else when
     * init runs. Returns the subscription id.
     */
    fun subscribeDeviceUuid(subscription: (String) -> Unit): String {
        val subscriptionId = UUID.randomUUID().toString()
        val uuid = synchronized(this) {
            deviceUuid ?: run {
                pendingDeviceUuidSubscriptions[subscriptionId] = subscription
                null
            }
        }
        uuid?.let(subscription)
        return subscriptionId
    }

    fun updatePushToken(context: Context, token: String) {
        pushToken = token
    }

    fun onPushReceived(context: Context, uniqueKey: String) = Unit

    fun onPushClicked(context: Context, uniqueKey: String, buttonUniqueKey: String) = Unit
}
