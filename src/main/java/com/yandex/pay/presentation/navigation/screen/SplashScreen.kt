/*
 * Holds the splash flow's screens. BackendError is the only one, and it resolves to the
 * server-error action id.
 */
package com.yandex.pay.presentation.navigation.screen

import com.yandex.pay.bolt.R
import com.yandex.pay.core.navigation.Screen

sealed interface SplashScreen : Screen {

    /**
     * Open screen "Something went wrong"
     */
    object BackendError : SplashScreen {
        override val screenKey: Int
            get() = R.id.ypay_action_global_ypay_server_error_fragment
    }
}
