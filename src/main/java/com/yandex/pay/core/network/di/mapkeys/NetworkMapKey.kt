package com.yandex.pay.core.network.di.mapkeys

import com.yandex.pay.core.network.common.NetworkName
import dagger.MapKey

/**
 * Map key of the session's networks, one per backend.
 */
@MapKey
internal annotation class NetworkMapKey(val value: NetworkName)
