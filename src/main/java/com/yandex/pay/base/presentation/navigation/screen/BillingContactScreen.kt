/*
 * Billing-contact navigation screens; its one screen's key is the global action id that opens
 * contact editing.
 */
package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R
import com.yandex.pay.core.navigation.Screen

sealed interface BillingContactScreen : Screen {

    object EditContact : BillingContactScreen {
        override val screenKey = R.id.ypay_action_global_ypay_editcontactfragment
    }
}
