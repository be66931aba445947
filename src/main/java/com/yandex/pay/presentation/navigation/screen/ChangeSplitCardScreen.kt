/*
 * Lists the navigation targets of the change-split-card flow, where each object supplies its
 * action id from R as screenKey.
 */
package com.yandex.pay.presentation.navigation.screen

import com.yandex.pay.bolt.R
import com.yandex.pay.core.navigation.Screen

sealed interface ChangeSplitCardScreen : Screen {

    object BindCard3DSScreen : ChangeSplitCardScreen {
        override val screenKey: Int
            get() = R.id.ypay_action_global_ypay_bindcard3dsfragment

    }
}
