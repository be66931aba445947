// Stand-in for the Mindbox SDK (cloud.mindbox:mobile-sdk, cloud.mindbox:mindbox-firebase), which no registry serves:
// the settings Mindbox.init takes.
package cloud.mindbox.mobile_sdk

import android.content.Context

class MindboxConfiguration private constructor(builder: Builder) {

    val domain: String = builder.domain
    val endpointId: String = builder.endpointId
    val previousInstallationId: String = builder.previousInstallationId
    val previousDeviceUuid: String = builder.previousDeviceUuid
    val subscribeCustomerIfCreated: Boolean = builder.subscribeCustomerIfCreated

    class Builder(
        context: Context,
        internal val domain: String,
        internal val endpointId: String,
    ) {
        internal var previousInstallationId: String = ""
        internal var previousDeviceUuid: String = ""
        internal var subscribeCustomerIfCreated: Boolean = false

        /**
         * Whether a customer made on the first start is subscribed to mailings.
         */
        fun subscribeCustomerIfCreated(subscribe: Boolean): Builder = apply {
            subscribeCustomerIfCreated = subscribe
        }

        /**
         * The installation id an earlier integration gave this install.
         */
        fun setPreviousInstallationId(previousInstallationId: String): Builder = apply {
            this.previousInstallationId = previousInstallationId
        }

        /**
         * The device UUID an earlier integration gave this device; it is kept instead of a new one.
         */
        fun setPreviousDeviceUUID(previousDeviceUuid: String): Builder = apply {
            this.previousDeviceUuid = previousDeviceUuid
        }

        fun build(): MindboxConfiguration = MindboxConfiguration(this)
    }
}
