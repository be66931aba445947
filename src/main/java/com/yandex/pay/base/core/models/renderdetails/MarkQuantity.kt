package com.yandex.pay.base.core.models.renderdetails

/**
 * The sold fraction of a marked item, numerator / denominator.
 */
internal data class MarkQuantity(
    val numerator: Int,
    val denominator: Int,
)
