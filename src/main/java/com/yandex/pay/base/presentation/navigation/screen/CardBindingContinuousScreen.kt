/*
 * Navigation screens for continuous card binding: a feedback screen and a 3DS confirmation screen,
 * each keyed by a global action id from R.
 */
package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R
import com.yandex.pay.core.navigation.Screen

sealed interface CardBindingContinuousScreen : Screen {

    object BackendFeedBack : CardBindingContinuousScreen {
        override val screenKey = R.id.ypay_action_global_ypay_feedbackfragment
    }

    object CardBinding3DSScreen : CardBindingContinuousScreen {
        override val screenKey = R.id.ypay_action_global_ypay_confirm3dsfragment2
    }
}
