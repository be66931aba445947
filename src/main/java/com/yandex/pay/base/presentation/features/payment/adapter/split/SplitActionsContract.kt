/*
 * Bundles two optional callbacks, one for a chosen split plan's ConstructorId and one for a switch
 * Boolean, both null by default.
 */
package com.yandex.pay.base.presentation.features.payment.adapter.split

import com.yandex.pay.feature.splitview.model.ConstructorId

internal data class SplitActionsContract(
    val splitPlanSelectHandler: ((ConstructorId) -> Unit)? = null,
    val splitSwitchHandler: ((Boolean)->Unit)? = null
)
