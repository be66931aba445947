// Stand-in for Varioqub (com.yandex.varioqub:config, com.yandex.varioqub:appmetrica-adapter), which no registry serves:
// the flag values of a newly activated config.
package com.yandex.varioqub.analyticadapter.data

class ConfigData(val values: Map<String, Any>)
