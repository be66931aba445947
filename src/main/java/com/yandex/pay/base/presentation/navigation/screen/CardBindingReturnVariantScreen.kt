/*
 * Navigation screens for card binding with a return variant: feedback, loading and 3DS
 * confirmation, each keyed by its own global action id; being sealed, a when over them can cover
 * all three without an else branch.
 */
package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R
import com.yandex.pay.core.navigation.Screen

sealed interface CardBindingReturnVariantScreen : Screen {

    object BackendFeedBack : CardBindingReturnVariantScreen {
        override val screenKey = R.id.ypay_action_global_ypay_returnvariantfeedbackfragment
    }

    object Loading : CardBindingReturnVariantScreen {
        override val screenKey = R.id.ypay_action_global_ypay_returnvariantloadingfragment
    }

    object CardBinding3DSScreen : CardBindingReturnVariantScreen {
        override val screenKey = R.id.ypay_action_global_ypay_returnvariantconfirm3dsfragment
    }
}
