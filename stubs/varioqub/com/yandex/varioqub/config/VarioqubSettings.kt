// Stand-in for Varioqub (com.yandex.varioqub:config, com.yandex.varioqub:appmetrica-adapter), which no registry serves:
// the client id and the client features that go with config requests.
package com.yandex.varioqub.config

class VarioqubSettings private constructor(
    val clientId: String,
    val clientFeatures: Map<String, String>,
) {
    class Builder(private val clientId: String) {
        private val clientFeatures = linkedMapOf<String, String>()

        fun withClientFeature(key: String, value: String): Builder = apply {
            clientFeatures[key] = value
        }

        fun build(): VarioqubSettings = VarioqubSettings(clientId, clientFeatures.toMap())
    }
}
