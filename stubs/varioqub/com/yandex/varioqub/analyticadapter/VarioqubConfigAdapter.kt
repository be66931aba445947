// Stand-in for Varioqub (com.yandex.varioqub:config, com.yandex.varioqub:appmetrica-adapter), which no registry serves:
// the bridge between Varioqub and an analytics SDK: it supplies the device and user ids and hears
// about config changes and experiments.
package com.yandex.varioqub.analyticadapter

import com.yandex.varioqub.analyticadapter.data.ConfigData

interface VarioqubConfigAdapter {
    fun requestDeviceId(callback: AdapterIdentifiersCallback)

    fun requestUserId(callback: AdapterIdentifiersCallback)

    fun reportConfigChanged(configData: ConfigData)

    fun setExperiments(experiments: String)

    fun setTriggeredTestIds(triggeredTestIds: Set<Long>)

    fun getAdapterName(): String
}
