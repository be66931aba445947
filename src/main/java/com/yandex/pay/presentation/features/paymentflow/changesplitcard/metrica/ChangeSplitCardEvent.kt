/*
 * Analytics events for the split-card change flow, as a sealed hierarchy of Event subclasses.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.metrica

import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.Event

/**
 * Both extra parameter fields default to empty, so the events below carry only a name and a
 * description.
 */
internal sealed class ChangeSplitCardEvent(
    override val name: String,
    override val description: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val additionalParamsComplex: ComplexObjectParam? = null
) : Event() {

    /**
     * Each event is a singleton object whose name and description use the same string.
     */
    object UnavailableSplitCard : ChangeSplitCardEvent(
        name = "unavailable_split_card",
        description = "unavailable_split_card"
    )

    object NullUserCard : ChangeSplitCardEvent(
        name = "null_user_card",
        description = "null_user_card"
    )
}
