/*
 * Defines four payment steps and outcomes as Screen objects, each with a fixed navigation action
 * id from R. Because the interface is sealed, a when expression over it can cover every case
 * without an else branch.
 */
package com.yandex.pay.presentation.navigation.screen

import com.yandex.pay.bolt.R
import com.yandex.pay.core.navigation.Screen

/**
 * Screens from payment feature
 */
sealed interface PayPaymentScreens : Screen {
    object SuccessScreen : PayPaymentScreens {
        override val screenKey: Int =
            R.id.ypay_action_global_ypay_paymentresultfragment
    }

    object ErrorScreen : PayPaymentScreens {
        override val screenKey: Int =
            R.id.ypay_action_global_ypay_paymentresultfailfragment
    }

    object Payment3DSScreen : PayPaymentScreens {
        override val screenKey: Int =
            R.id.ypay_action_global_ypay_paymentconfirm3dsfragment
    }

    object LoadingScreen : PayPaymentScreens {
        override val screenKey: Int =
            R.id.ypay_action_global_ypay_paymentloading
    }

}
