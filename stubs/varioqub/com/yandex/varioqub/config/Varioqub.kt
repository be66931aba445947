// Stand-in for Varioqub (com.yandex.varioqub:config, com.yandex.varioqub:appmetrica-adapter), which no registry serves:
// the remote flags store. There is no Varioqub server to reach: a fetch fails with a network
// error, nothing new is ever activated, and a flag reads its default.
package com.yandex.varioqub.config

import android.content.Context
import com.yandex.varioqub.analyticadapter.VarioqubConfigAdapter

object Varioqub {

    private var settings: VarioqubSettings? = null
    private var adapter: VarioqubConfigAdapter? = null
    private var defaults: Map<String, Any> = emptyMap()

    fun init(settings: VarioqubSettings, adapter: VarioqubConfigAdapter, context: Context) {
        this.settings = settings
        this.adapter = adapter
    }

    fun setDefaults(defaults: Map<String, Any>) {
        this.defaults = defaults.toMap()
    }

    fun fetchConfig(listener: OnFetchCompleteListener?) {
        listener?.onError("Varioqub server is not reachable", FetchError.NETWORK_ERROR)
    }

    /**
     * Makes the last fetched config active. No fetch succeeds, so the defaults stay in force.
     */
    fun activateConfig() = Unit

    /**
     * The default set for the key, else [defaultValue].
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        defaults[key] as? Boolean ?: defaultValue
}
