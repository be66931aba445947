package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R_2
import com.yandex.pay.core.navigation.Screen

/**
 * Billing contact flow. screenKey is a global navigation action id.
 */
sealed interface BillingContactScreen : Screen {

    object EditContact : BillingContactScreen {
        override val screenKey = R_2.id.ypay_action_global_ypay_editcontactfragment
    }
}
