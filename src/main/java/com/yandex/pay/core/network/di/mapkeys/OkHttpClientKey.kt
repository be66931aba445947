/*
 * Dagger map key that distinguishes bindings by a YES/NO authorization flag.
 */
package com.yandex.pay.core.network.di.mapkeys

import dagger.MapKey

@MapKey
annotation class OkHttpClientKey(val withAuth: Authorization) {
    enum class Authorization {
        YES,
        NO
    }
}
