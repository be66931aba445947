// Stand-in for Varioqub (com.yandex.varioqub:config, com.yandex.varioqub:appmetrica-adapter), which no registry serves:
// why a config fetch failed.
package com.yandex.varioqub.config

enum class FetchError {
    NETWORK_ERROR,
}
