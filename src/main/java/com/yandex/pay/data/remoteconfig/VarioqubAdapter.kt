/*
 * Implements the Varioqub analytics adapter with no analytics behind it. Identifier requests get
 * an empty string at once, and config, experiment and test id reports are dropped.
 */
package com.yandex.pay.data.remoteconfig

import com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback
import com.yandex.varioqub.analyticadapter.VarioqubConfigAdapter
import com.yandex.varioqub.analyticadapter.data.ConfigData

internal class VarioqubAdapter : VarioqubConfigAdapter {
    override fun requestDeviceId(callback: AdapterIdentifiersCallback) {
        // Calls onSuccess right away, so Varioqub never waits for an identifier.
        callback.onSuccess("")
    }

    override fun requestUserId(callback: AdapterIdentifiersCallback) {
        callback.onSuccess("")
    }

    override fun reportConfigChanged(configData: ConfigData) = Unit

    override fun setExperiments(experiments: String) = Unit

    override fun setTriggeredTestIds(triggeredTestIds: Set<Long>) = Unit

    override fun getAdapterName(): String = ""
}
