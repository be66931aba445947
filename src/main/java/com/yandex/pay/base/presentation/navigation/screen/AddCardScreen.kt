package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R
import com.yandex.pay.core.navigation.Screen

/**
 * Screens of the add-card flow. Each screenKey is a global navigation action id taken from R.
 */
sealed interface AddCardScreen : Screen {

    object BackendFeedBack : AddCardScreen {
        override val screenKey = R.id.ypay_action_global_ypay_backendfeedbackfragment
    }

    object AddCardLoading : AddCardScreen {
        override val screenKey = R.id.ypay_action_global_ypay_addcardloadingfragment
    }

    object AddCard3DS : AddCardScreen {
        override val screenKey = R.id.ypay_action_global_ypay_addcardconfirm3dsfragment
    }
}
